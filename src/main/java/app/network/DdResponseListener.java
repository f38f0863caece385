/*
 * Success callback for the OpenDdByMember screen: it hides the progress indicator, then reads the
 * first row of the response's Table array and shows its plan duration and rate of interest.
 */
package app.network;

import com.android.volley.Response;

import android.util.Log;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DdResponseListener implements Response.Listener<String> {
    public final OpenDdByMember member;

    public DdResponseListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Response", (String) response);
        // Hiding comes before parsing, so the indicator goes away even when the body is not the
        // expected JSON.
        ProgressHelper.hide(member.loadingContext);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // An empty Table makes getJSONObject(0) throw JSONException, which lands in the catch
            // and leaves both views unchanged; missing fields show as empty text through
            // optString.
            JSONObject jobj = jsonArray.getJSONObject(0);

            member.durationView.setText(jobj.optString("PlanDuration"));
            member.interestRateView.setText(jobj.optString("RateOfInterest"));
        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingContext);
            e.printStackTrace();
        }
    }
}
