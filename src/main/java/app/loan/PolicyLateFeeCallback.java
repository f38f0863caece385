/*
 * Reads the total late fee for a policy, works out the recovery amount, and then starts the
 * installment detail fetch. For each "Table" row it stores SumOfLateFees in lateFee, sets
 * recoveryAmount to lateFee plus emiAmount times the installment count, and shows the fee. After
 * the loop it calls fetchRdInstallmentDetail with the loan id, count and principal amount this
 * callback holds.
 */
package app.loan;

import android.widget.TextView;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyLateFeeCallback implements com.android.volley.Response.Listener<String> {
    public final MemberPolicyPayActivity activity;
    public final String installmentCount;
    public final String loanId;
    public final String principalAmount;

    public PolicyLateFeeCallback(MemberPolicyPayActivity activity, String installmentCount, String loanId, String principalAmount) {
        this.activity = activity;
        this.installmentCount = installmentCount;
        this.loanId = loanId;
        this.principalAmount = principalAmount;
    }

    @Override
    public final void onResponse(String response) {
        String str = (String) response;
        try {
            JSONObject obj = new JSONObject(str);
            JSONArray jsonArray = obj.getJSONArray("Table");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                activity.lateFee = jsonObject1.optDouble("SumOfLateFees");
                activity.recoveryAmount = activity.lateFee + activity.emiAmount;
                // Multiplication binds first: a late fee of 50, an emiAmount of 1000 and an
                // installmentCount of "3" give 50 + 1000 × 3 = 3050. A non-numeric count throws
                // NumberFormatException, which the JSONException catch does not handle.
                activity.recoveryAmount = activity.lateFee + activity.emiAmount * Integer.parseInt(installmentCount);
                String on = "₹ " + activity.lateFee;
                TextView lf = activity.lateFeeView;
                lf.setText(on);
            }
            activity.fetchRdInstallmentDetail(loanId, installmentCount, principalAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
