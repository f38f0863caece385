/*
 * Success callback that reads Column1 from the first Table row and puts it on the OpenRdByMember
 * screen, both as the text of policyCodeView and as the policyCode field the screen keeps.
 */
package app.network;

import com.android.volley.Response;

import android.util.Log;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FillSeriesResponseListener implements Response.Listener<String> {
    public final OpenRdByMember member;

    public FillSeriesResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing, so the indicator is cleared whatever the body holds.
        ProgressHelper.hide(member.progressContext);
        Log.d("FillSeries", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // If Table is empty or missing, a JSONException skips both assignments, so policyCode
            // keeps its earlier value.
            JSONObject jobj = jsonArray.getJSONObject(0);
            String code = jobj.optString("Column1");
            member.policyCodeView.setText(code);
            member.policyCode = jobj.optString("Column1");
        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
