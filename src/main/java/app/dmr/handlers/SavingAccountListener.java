/*
 * Handles the saving account lookup for the fund transfer screen. It takes the first element of
 * the JSON array, stores SavingId and SavingAccountNo on the activity and shows the account
 * number. It then chains to fetchSavingBalance, unless the id is the string "0", in which case it
 * shows No Account Found instead.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundTransferActivity;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingAccountListener implements com.android.volley.Response.Listener<String> {

    public final FundTransferActivity activity;

    public SavingAccountListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        try {
            JSONArray array = new JSONArray(response);
            JSONObject object = array.getJSONObject(0);
            activity.savingId = object.optString("SavingId");
            activity.savingAccountNo = object.optString("SavingAccountNo");
            activity.savingAccountView.setText(activity.savingAccountNo);
            // optString supplies a default when SavingId is absent, and only the exact string "0"
            // skips the balance fetch.
            if (!activity.savingId.equals("0")) {
                activity.fetchSavingBalance();
            } else {
                Toast.makeText(activity.appContext, "No Account Found", Toast.LENGTH_SHORT).show();
            }
            // Progress is hidden after the chained fetch is started, on both branches and in the
            // catch.
            ProgressHelper.hideProgress(activity.currentActivity);
        } catch (JSONException e) {
            ProgressHelper.hideProgress(activity.currentActivity);
            e.printStackTrace();
        }
    }
}
