package app.network;

import a2.r_2;

import android.util.Log;

import app.util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RdSeriesResponseListener implements r_2.b_2 {
    public final OpenRdByMember member;
    public final String seriesCode;

    public RdSeriesResponseListener(OpenRdByMember member, String seriesCode) {
        this.member = member;
        this.seriesCode = seriesCode;
    }

    @Override
    public void b(Object response) {
        ProgressHelper.hide(member.progressContext);
        Log.d("Series Response", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            if (jsonObject.length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                JSONObject jobj = jsonArray.getJSONObject(0);
                String cost = String.valueOf(jobj.optInt("Column1"));

                if (cost.equals("1")) {
                    ProgressHelper.hide(member.progressContext);
                    OpenRdByMember.fetchSeries(member, seriesCode);
                }
            }
        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
