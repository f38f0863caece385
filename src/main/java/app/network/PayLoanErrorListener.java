/*
 * When a pay-loan request fails, the activity's progress layout is hidden and a short "Network
 * Error" toast is shown, with the activity as its context.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

public final class PayLoanErrorListener implements com.android.volley.Response.ErrorListener {
    public final Pay_Loan_Activity activity;

    public PayLoanErrorListener(Pay_Loan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
