/*
 * Handles the add-money reply, which must be a JSON array whose first object holds MessageType and
 * Message. When MessageType is "1", Message is loaded as a URL into the screen's web view and the
 * progress indicator is hidden. Any other type shows a toast and closes the screen.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.AddMoneySavingAcc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class AddMoneyResponseListener implements com.android.volley.Response.Listener<String> {
    public final AddMoneySavingAcc acc;

    public AddMoneyResponseListener(AddMoneySavingAcc acc) {
        this.acc = acc;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Response", response);
        try {
            JSONArray array = new JSONArray(response);
            JSONObject object = array.getJSONObject(0);
            // optString gives an empty string for a missing key, so a reply without MessageType
            // takes the failure branch. A JSON parse error only prints the trace.
            String messageType = object.optString("MessageType");
            String url = object.optString("Message");
            Log.d("url Message", url);
            if (messageType.equals("1")) {
                acc.webView.loadUrl(url);
                ProgressHelper.hide(acc.context);
            } else {
                Toast.makeText(acc.context, "Something went Wrong", Toast.LENGTH_SHORT).show();
                acc.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
