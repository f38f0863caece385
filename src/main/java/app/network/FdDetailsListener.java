/*
 * Handles the FD plan details response. It hides the loading indicator and logs the body, then
 * reads the first row of "Table". The plan duration and interest rate go into the screen's views,
 * and the four discount values (monthly, quarterly, half-yearly, yearly) are stored as strings on
 * the member object.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;

public final class FdDetailsListener implements Response.Listener<String> {

    public final OpenFdByMember member;

    public FdDetailsListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        // Hidden before parsing so a malformed body cannot leave the indicator spinning; the catch
        // repeats the call.
        ProgressHelper.hide(member.loadingIndicator);

        Log.d("Response", string);

        try {
            JSONObject object = new JSONObject(string);

            // Getting details array first element...
            JSONObject detailsObject = object.getJSONArray("Table").getJSONObject(0);

            // An empty "Table" throws on the row lookup above, so no view or discount field
            // changes.
            member.durationView.setText(detailsObject.optString("PlanDuration"));
            member.interestRateView.setText(detailsObject.optString("RateOfInterest"));
            // optString gives an empty string, not null, when a discount key is absent, so these
            // fields are never set to null here.
            member.discountMonthly = String.valueOf(detailsObject.optString("DiscountMonthly"));
            member.discountQuarterly = String.valueOf(detailsObject.optString("DiscountQuarterly"));
            member.discountHalfYearly = String.valueOf(detailsObject.optString("DiscountHalfyearly"));
            member.discountYearly = String.valueOf(detailsObject.optString("DiscountYearly"));

        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
