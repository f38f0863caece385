/*
 * Copies the Column1 value of the first Table row into both the OpenFdByMember policy code view
 * and its policyCode field.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class OpenFdSeriesResponse implements com.android.volley.Response.Listener<String> {
    public final OpenFdByMember member;

    public OpenFdSeriesResponse(OpenFdByMember openFdByMember) {
        this.member = openFdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        // The indicator is hidden before parsing, so it is hidden on success and on failure alike;
        // the call in the catch repeats it.
        ProgressHelper.hide(this.member.loadingIndicator);
        Log.d("FillSeries", str);
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONArray("Table").getJSONObject(0);
            this.member.policyCodeView.setText(jsonObject.optString("Column1"));
            // A missing Column1 gives an empty string in both the view and the field.
            this.member.policyCode = jsonObject.optString("Column1");
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
