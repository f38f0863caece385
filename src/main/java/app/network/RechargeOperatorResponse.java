/*
 * Sets RechargeActivity's operatorCode field from the OperatorCode values in the Table array of a
 * JSON object response.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RechargeOperatorResponse implements com.android.volley.Response.Listener<String> {
    public final RechargeActivity activity;

    public RechargeOperatorResponse(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("resonse", str);
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each row overwrites the text, so with rows A and B the field ends up showing B.
                // An empty Table leaves it unchanged, and a parse failure is only logged.
                this.activity.operatorCode.setText(jsonArray.getJSONObject(i).optString("OperatorCode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
