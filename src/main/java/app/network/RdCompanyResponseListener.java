/*
 * Takes the first Table row of the company reply and stores its admin fee and company code on
 * OpenRdByMember. It shows the fee in the application-fee view, then chains a fillSeries call with
 * series "0". Progress is hidden on arrival and shown again just before that chained call.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class RdCompanyResponseListener implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public RdCompanyResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Comapany Response", response);
        ProgressHelper.hide(member.progressContext);
        try {
            JSONObject root = new JSONObject(response);
            JSONArray tableArray = root.getJSONArray("Table");
            JSONObject firstItem = tableArray.getJSONObject(0);
            // optDouble falls back to NaN, so a missing fee prints as "NaN", and a fee of 50 shows
            // as "50.0".
            member.adminFee = String.valueOf(firstItem.optDouble("RecurringDepositeAdminFee"));
            member.applicationFeeView.setText(member.adminFee);
            member.companyCode = firstItem.optString("CompanyCode");

            ProgressHelper.show(member.progressContext);
            OpenRdByMember.fillSeries(member, "0");

        } catch (JSONException e) {
            ProgressHelper.hide(member.progressContext);
            e.printStackTrace();
        }
    }
}
