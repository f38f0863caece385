/*
 * Turns each row of the Table array in the loan reply into a LoanPolicyItem and appends it to the
 * LoanAccount's loans list. An empty table then shows the no-loan text, and a non-empty one asks
 * the screen to build its list. Every field is kept as a string, and a JSON error is only logged.
 */
package app.network;

import android.view.View;

import com.dornevia.digitalservices.member_activities.LoanAccount;

import model.LoanPolicyItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanAccountResponseListener implements com.android.volley.Response.Listener<String> {
    public final LoanAccount loanAccount;

    public LoanAccountResponseListener(LoanAccount fragment) {
        this.loanAccount = fragment;
    }

    @Override
    public final void onResponse(String response) {

        try {
            JSONObject root = new JSONObject(response);
            JSONArray tableArray = root.getJSONArray("Table");
            for (int i = 0; i < tableArray.length(); i++) {
                JSONObject item = tableArray.getJSONObject(i);
                // A missing ID becomes "0" through optInt.
                String id = String.valueOf(item.optInt("ID"));
                String policyCode = item.optString("PolicyCode");
                String planCode = item.optString("PlanCode");
                // optDouble returns NaN for a missing or non-numeric value, so such fields read
                // "NaN". A value of 12 becomes "12.0".
                String duration = String.valueOf(item.optDouble("Duration"));
                String policyDurationName = item.optString("PolicyDurationName");
                String acHolderName = item.optString("AcHolderName");
                String policyDate = item.optString("PolicyDate");
                String principalAmount = String.valueOf(item.optDouble("PrincipalAmount"));
                String recoveryAmount = String.valueOf(item.optDouble("RecoveryAmount"));
                String emi = String.valueOf(item.optDouble("EMI"));

                // Rows are appended rather than replacing the list, so any items already in loans
                // are kept.
                loanAccount.loans.add(new LoanPolicyItem(id, policyCode, planCode, duration, policyDurationName, acHolderName, policyDate, principalAmount, recoveryAmount, emi));
            }
            if (tableArray.length() == 0) {
                loanAccount.noLoanText.setVisibility(View.VISIBLE);
            } else {
                loanAccount.setupList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
