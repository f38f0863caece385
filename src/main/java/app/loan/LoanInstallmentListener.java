/*
 * Parses an installment response whose "Table" array holds amount rows. It copies the amounts into
 * the activity's fields and text views, starts the savings balance lookup for the member, and
 * shows the lower layout once at least one row has arrived.
 */
package app.loan;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class LoanInstallmentListener implements Response.Listener<String> {
    public final MemberPolicyPayNoEmiActivity activity;

    public LoanInstallmentListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("loanInstallment", response);
            JSONObject loanInstall = new JSONObject(response);
            JSONArray tableArray = loanInstall.getJSONArray("Table");
            // Each row overwrites the same four fields and views, so with several rows the last
            // one stays, while loadSavingAccountBalance runs once per row.
            for (int j = 0; j < tableArray.length(); j++) {
                JSONObject childObject = tableArray.getJSONObject(j);
                // optDouble returns NaN for a missing or non-numeric key, and String.valueOf then
                // puts "NaN" in the view.
                activity.lateFee = childObject.optDouble("SubmittedAmount");
                activity.previousBalance = childObject.optDouble("PrincipalAmount");
                activity.pendingAmount = childObject.optDouble("RemainingAmount");
                activity.dueAmount = childObject.optDouble("InterestAmount");
                childObject.optDouble("Column1");
                activity.serviceText.setText(String.valueOf(activity.lateFee));
                activity.emiText.setText(String.valueOf(activity.previousBalance));
                activity.remainingAmount.setText(String.valueOf(activity.pendingAmount));
                activity.receiveAmount.setText(String.valueOf(activity.dueAmount));
                activity.loadSavingAccountBalance(activity.memberId);
            }
            // With an empty Table nothing is revealed and the progress overlay keeps its current
            // visibility; a JSONException likewise leaves both layouts unchanged.
            if (tableArray.length() != 0) {
                activity.lowerLayout.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
