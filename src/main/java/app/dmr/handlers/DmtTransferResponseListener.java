/*
 * Turns a DMT transfer reply into a call to the activity's showResult. The reply is a JSON array
 * whose first object carries MessageType and Message. showResult gets the server's message and an
 * operation code derived from MessageType.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DmtTransferResponseListener implements Response.Listener<String> {
    public final DmtFundTransferActivity activity;

    public DmtTransferResponseListener(DmtFundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Fund Transfer Response",response);
        try {
            JSONArray array = new JSONArray(response);
            JSONObject resp = array.getJSONObject(0);

            // optInt gives 0 when MessageType is missing or not numeric, and that leads to
            // operation 3.
            int messageType = resp.optInt("MessageType");
            String msg = resp.optString("Message");

            int operation;

            // MessageType 1 is a successful transfer
            if (messageType == 1){
                // Example: MessageType 1 gives showResult(2, msg), while MessageType 0 or 5 gives
                // showResult(3, msg).
                operation = 2;
            }else{
                operation = 3;
            }

            activity.showResult(operation,msg);
        } catch (JSONException e) {
            // On a parse failure, including an empty array, progress is dismissed and the
            // exception text is toasted; showResult is not called.
            e.printStackTrace();
            ProgressHelper.dismiss(activity.contextRef);
            Toast.makeText(activity.activityRef, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
