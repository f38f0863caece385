/*
 * When the loan-list request fails, the LoanAccount's progress layout is hidden and a short
 * "Network Error" toast is shown. The LoanAccount itself is passed as the toast's context.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoanAccount;

public final class LoanAccountErrorListener implements com.android.volley.Response.ErrorListener {
    public final LoanAccount loanAccount;

    public LoanAccountErrorListener(LoanAccount loanAccount) {
        this.loanAccount = loanAccount;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        loanAccount.progressLayout.setVisibility(View.GONE);
        Toast.makeText(loanAccount, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
