/*
 * Volley error callback for the Apply_For_Loan screen. It only hides the progress indicator on
 * that screen's activity and changes no other state.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import util.ProgressHelper;

public final class ApplyLoanErrorListener2 implements com.android.volley.Response.ErrorListener {
    public final Apply_For_Loan loan;

    public ApplyLoanErrorListener2(Apply_For_Loan loan) {
        this.loan = loan;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(loan.activity);
    }
}
