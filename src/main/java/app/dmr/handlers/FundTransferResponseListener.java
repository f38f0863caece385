/*
 * Handles a fund transfer reply that is a single JSON object. A Code of "200" opens
 * MoneyTransferReceiptActivity with the whole reply and closes the transfer screen. Any other Code
 * shows the Message through showResult(3, ...).
 */
package app.dmr.handlers;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import com.dornevia.digitalservices.dmr.MoneyTransferReceiptActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class FundTransferResponseListener implements Response.Listener<String> {
    public final FundTransferActivity activity;

    public FundTransferResponseListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Fund Transfer Response",response);
        try {
            JSONObject resp = new JSONObject(response);

            String code = resp.optString("Code");
            String msg = resp.optString("Message");

            // Code is compared as text, so a numeric 200 read by optString also matches. A missing
            // Code gives an empty string and takes the error branch.
            if (code.equals("200")){
                Intent intent = new Intent(activity.activityRef, MoneyTransferReceiptActivity.class);
                // The receipt screen receives the unparsed reply string under the "json" extra.
                intent.putExtra("json",response);
                activity.startActivity(intent);
                activity.finish();
            }else {
                activity.showResult(3,msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.activityRef, "Unable to Proceed", Toast.LENGTH_SHORT).show();
        }
    }
}
