/*
 * Parses the approval reply, a JSON array whose first object carries MessageType and Message, and
 * passes the activity a dialog type. MessageType 1 gives 2, and anything else gives 3, including a
 * missing field, which optInt reads as 0.
 */
package app.aeps.approval;

import com.android.volley.Response;

import android.util.Log;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

/**
 * Shows the result of the AEPS approval request; message type 1 means success.
 */
public final class ApprovalResponseListener implements Response.Listener<String> {
    public final AepsApprovalRequestActivity activity;

    public ApprovalResponseListener(AepsApprovalRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        int i;
        String response = (String) obj;
        // Progress is hidden before parsing, so it closes even when the body is malformed.
        ProgressHelper.hide(activity.progressDialog);
        Log.d("Aeps Approved Response", response);
        try {
            JSONArray jSONArray = new JSONArray(response);
            // An empty array makes getJSONObject(0) throw JSONException; the catch below only logs
            // it, so no dialog appears.
            JSONObject jSONObject = jSONArray.getJSONObject(0);
            if (jSONObject.optInt("MessageType") == 1) {
                i = 2;
            } else {
                i = 3;
            }
            activity.showMessageDialog(i, jSONObject.optString("Message"));
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }
    }
}
