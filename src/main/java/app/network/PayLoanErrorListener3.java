/*
 * Volley error callback for Pay_Loan_Activity that sets its progress layout to GONE and toasts
 * "Network Error".
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

public final class PayLoanErrorListener3 implements com.android.volley.Response.ErrorListener {
    public final Pay_Loan_Activity activity;

    public PayLoanErrorListener3(Pay_Loan_Activity payLoanActivity) {
        this.activity = payLoanActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        // The message is fixed, so timeouts, server errors and parse errors look the same to the
        // user.
        Toast.makeText(this.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
