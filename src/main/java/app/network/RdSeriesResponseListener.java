/*
 * Series check callback for the OpenRdByMember screen. It hides the progress indicator and reads
 * Column1 of the first Table row as an int. Only when that value is 1 does it call
 * OpenRdByMember.fillSeries with the series code given at construction.
 */
package app.network;

import com.android.volley.Response;

import android.util.Log;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RdSeriesResponseListener implements Response.Listener<String> {
    public final OpenRdByMember member;
    public final String seriesCode;

    public RdSeriesResponseListener(OpenRdByMember member, String seriesCode) {
        this.member = member;
        this.seriesCode = seriesCode;
    }

    @Override
    public void onResponse(String response) {
        ProgressHelper.hide(member.progressContext);
        Log.d("Series Response", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            // An empty top-level object skips the check entirely; a non-empty one without a Table
            // array throws and lands in the catch.
            if (jsonObject.length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                JSONObject jobj = jsonArray.getJSONObject(0);
                // optInt gives 0 for a missing or non-numeric Column1. So 0 or an absent value
                // gives "0" and no fill, while 1 or the string "1" gives "1" and triggers it.
                String cost = String.valueOf(jobj.optInt("Column1"));

                if (cost.equals("1")) {
                    ProgressHelper.hide(member.progressContext);
                    OpenRdByMember.fillSeries(member, seriesCode);
                }
            }
        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
