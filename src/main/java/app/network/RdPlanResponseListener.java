/*
 * Shows the plan's duration and rate of interest from the first Table row on OpenRdByMember's
 * views. It also stores the monthly, quarterly, half-yearly and yearly discounts on the screen as
 * strings for later use. Progress is hidden before any parsing.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import android.util.Log;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RdPlanResponseListener implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public RdPlanResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        ProgressHelper.hide(member.progressContext);
        Log.d("Response", response);
        try {
            JSONObject root = new JSONObject(response);
            JSONArray tableArray = root.getJSONArray("Table");
            // An empty Table makes getJSONObject(0) throw, so nothing is shown or stored.
            JSONObject planDetail = tableArray.getJSONObject(0);

            member.durationView.setText(planDetail.optString("PlanDuration"));
            member.interestRateView.setText(planDetail.optString("RateOfInterest"));
            // optString already returns a string, empty for a missing key, so String.valueOf
            // leaves it unchanged.
            member.discountMonthly = String.valueOf(planDetail.optString("DiscountMonthly"));
            member.discountQuarterly = String.valueOf(planDetail.optString("DiscountQuarterly"));
            member.discountHalfYearly = String.valueOf(planDetail.optString("DiscountHalfyearly"));
            member.discountYearly = String.valueOf(planDetail.optString("DiscountYearly"));

        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
