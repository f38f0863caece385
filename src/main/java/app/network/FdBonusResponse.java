/*
 * Reads a bonus-deduction charge for the open-FD screen and stores it as a fraction in
 * screen.bonusPercent. Only the first row of the "Table" array is used, and the loader is hidden
 * before parsing starts.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class FdBonusResponse implements com.android.volley.Response.Listener<String> {

    public final OpenFdByMember screen;

    public FdBonusResponse(OpenFdByMember member) {
        screen = member;
    }

    @Override
    public final void onResponse(String response) {
        String responseStr = (String) response;
        ProgressHelper.hide(screen.loadingIndicator);
        Log.d("Bonus Deduction", responseStr);
        try {
            JSONObject row = (new JSONObject(responseStr)).getJSONArray("Table").getJSONObject(0);
            row.optString("SrNo");
            double charge = row.optDouble("Charge");
            // This converts a percent to a fraction: a Charge of 2.5 gives 0.025. optDouble yields
            // NaN when Charge is missing, and that NaN is stored as it is.
            screen.bonusPercent = charge / 100.0D;
        } catch (JSONException e) {
            // An empty table or a missing "Table" lands here and leaves bonusPercent unchanged.
            ProgressHelper.hide(screen.loadingIndicator);
            e.printStackTrace();
        }
    }
}
