package app.network;

import a2.r_2;

import android.util.Log;

import app.util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FillSeriesResponseListener implements r_2.b_2 {
    public final OpenRdByMember member;

    public FillSeriesResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public void b(Object response) {
        ProgressHelper.hide(member.progressContext);
        Log.d("FillSeries", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            JSONObject jobj = jsonArray.getJSONObject(0);
            String code = jobj.optString("Column1");
            member.policyCodeView.setText(code);
            member.referenceNo = jobj.optString("Column1");
        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
