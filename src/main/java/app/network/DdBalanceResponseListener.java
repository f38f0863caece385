/*
 * Fills in the saving-account balance and account number on the OpenDdByMember screen from a JSON
 * reply whose "Table" array holds account rows. The loading indicator is dismissed before parsing,
 * so it also closes when the reply is malformed.
 */
package app.network;

import com.android.volley.Response;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DdBalanceResponseListener implements Response.Listener<String> {
    public final OpenDdByMember member;

    public DdBalanceResponseListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        ProgressHelper.dismiss(member.loadingContext);
        try {
            JSONObject object = new JSONObject(response);
            // Each row overwrites both views, so the last row wins; with no rows the views keep
            // their old text.
            JSONArray array = object.getJSONArray("Table");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                // optDouble gives NaN for a missing or non-numeric field, so the balance view
                // would show "NaN"; a value of 1500 shows as "1500.0".
                String accBalance = String.valueOf(object1.optDouble("AccountBalance"));
                String accNo = object1.optString("SavingAccountNo");
                member.savingAccountBalanceView.setText(accBalance);
                member.savingAccountNoView.setText(accNo);
                String.valueOf(object1.optInt("SavingId"));
            }

        } catch (JSONException e) {
            ProgressHelper.dismiss(member.loadingContext);
            e.printStackTrace();
        }
    }

}
