/*
 * Handles a series-check response for the FD screen. It hides the loading indicator, then reads
 * Column1 from the first row of "Table". Only when that value is 1 does it call fetchFdSeries with
 * the member and the stored series code; any other value ends the flow here.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;

public final class FdSeriesListener implements Response.Listener<String> {

    public final OpenFdByMember member;
    /**
     * Held from construction and passed unchanged to fetchFdSeries.
     */
    public final String seriesCode;

    public FdSeriesListener(OpenFdByMember member, String seriesCode) {
        this.member = member;
        this.seriesCode = seriesCode;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        ProgressHelper.hide(member.loadingIndicator);

        Log.d("Series Response", string);

        try {
            JSONObject object = new JSONObject(string);
            // length() counts keys, so "{}" skips the lookup, while a non-empty object without
            // "Table" throws and is caught.
            if (object.length() > 0) {
                JSONObject obj = object.getJSONArray("Table").getJSONObject(0);
                // optInt accepts 1 or "1" and both become "1"; a missing value becomes "0" and
                // does not trigger the fetch.
                String fValue = String.valueOf(obj.optInt("Column1"));

                if (fValue.equals("1")) {
                    ProgressHelper.hide(member.loadingIndicator);
                    OpenFdByMember.fetchFdSeries(member, seriesCode);
                }
            }
        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
