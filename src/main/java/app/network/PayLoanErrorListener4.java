/*
 * Volley error callback for Pay_Loan_Activity: it hides the progress layout and shows a short
 * "Network Error" toast, whatever the failure.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

// ─── Pay_Loan_Activity ────────────────────────────────────────────────────────

public final class PayLoanErrorListener4 implements ErrorListener {

    public final Pay_Loan_Activity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        // The screen itself is the toast's Context.
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }

    public PayLoanErrorListener4(Pay_Loan_Activity activity) {
        this.activity = activity;
    }
}
