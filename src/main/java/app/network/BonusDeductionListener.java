/*
 * Volley success callback for the OpenRdByMember screen. It reads a percentage "Charge" from the
 * first row of the response's "Table" array and stores it as a fraction in bonusRate.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class BonusDeductionListener implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public BonusDeductionListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        // The indicator is hidden before parsing, so it closes whether or not the JSON is valid.
        ProgressHelper.dismiss(member.progressContext);
        Log.d("Bonus Deduction", response);
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            // An empty table makes getJSONObject(0) throw, which leaves bonusRate unchanged.
            JSONObject resultObj = table.getJSONObject(0);
            resultObj.optString("SrNo");
            // Charge is divided by 100, so 2.5 becomes 0.025. A missing Charge gives NaN from
            // optDouble.
            member.bonusRate = resultObj.optDouble("Charge") / 100.0;
        } catch (JSONException e1) {
            ProgressHelper.dismiss(member.progressContext);
            e1.printStackTrace();
        }
    }
}
