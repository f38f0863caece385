/*
 * Checks the reply to a series check. When the first Table row answers 1, it starts the follow-up
 * fill of that series on the OpenDdByMember screen. The indicator is hidden as soon as the reply
 * arrives and shown again only for that follow-up call.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class DdSeriesResponseListener implements com.android.volley.Response.Listener<String> {
    public final OpenDdByMember member;
    public final String series;

    public DdSeriesResponseListener(OpenDdByMember member, String series) {
        this.member = member;
        this.series = series;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Series Response", response);
        ProgressHelper.hide(member.loadingContext);
        try {
            JSONObject root = new JSONObject(response);
            // An empty object such as {} skips every step, so the indicator stays hidden and
            // nothing follows.
            if (root.length() > 0) {
                JSONArray array = root.getJSONArray("Table");
                JSONObject item = array.getJSONObject(0);
                // optInt gives 0 for a missing Column1, which becomes "0" and never matches "1".
                String code = String.valueOf(item.optInt("Column1"));
                if (code.equals("1")) {
                    ProgressHelper.show(member.loadingContext);
                    OpenDdByMember.fillSeries(member, series);
                }
            }
        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingContext);
            e.printStackTrace();
        }
    }
}
