/*
 * Volley success callback for saving an RD on OpenRdByMember. It hides the progress indicator and
 * then reads status and message values from the first rows of Table and Table1. A Table1 status of
 * 1 shows Table1's message in a confirm dialog of type 2. Any other status shows Table's Column2
 * message with type 3.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class SaveRdResponseListener implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public SaveRdResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        // The indicator is hidden before parsing, so every parseable or unparseable response
        // closes it.
        ProgressHelper.dismiss(member.progressContext);
        Log.d("SaveRd", response);
        try {
            JSONObject resObj = new JSONObject(response);
            // An empty JSON object gets a generic toast. A non-empty object missing either table,
            // or with an empty one, throws JSONException and is only logged.
            if (resObj.length() > 0) {
                JSONArray table = resObj.getJSONArray("Table");
                JSONArray table1 = resObj.getJSONArray("Table1");
                JSONObject obj = table.getJSONObject(0);
                JSONObject obj1 = table1.getJSONObject(0);
                obj.optInt("Column1");
                String saveMessage = obj.optString("Column2");
                // optInt yields 0 when Column1 is absent, which leads to the type 3 branch.
                int statusFlag = obj1.optInt("Column1");
                String message = obj1.optString("Column2");
                if (statusFlag == 1) {
                    member.showConfirmDialog(message, 2);
                } else {
                    member.showConfirmDialog(saveMessage, 3);
                }
            } else {
                Toast.makeText(member.context, "Some Thing went Wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.dismiss(member.progressContext);
            e.printStackTrace();
        }
    }
}
