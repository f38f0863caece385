package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RechargeOperatorResponse implements a2.r_2.b_2 {
    public final RechargeActivity activity;

    public RechargeOperatorResponse(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void b(Object obj) {
        String str = (String) obj;
        Log.d("resonse", str);
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                this.activity.operatorCode.setText(jsonArray.getJSONObject(i).optString("OperatorCode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
