/*
 * Writes the Column1 value of the first Table row into the OpenDdByMember policy code view.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class OpenDdSeriesResponse implements com.android.volley.Response.Listener<String> {
    public final OpenDdByMember member;

    public OpenDdSeriesResponse(OpenDdByMember openDdByMember) {
        this.member = openDdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("FillSeries", str);
        try {
            // The success path leaves loadingContext untouched; only a parse failure, such as a
            // missing Table or an empty array, passes it to ProgressHelper.hide.
            this.member.policyCodeView.setText(new JSONObject(str).getJSONArray("Table").getJSONObject(0).optString("Column1"));
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingContext);
            e.printStackTrace();
        }
    }
}
