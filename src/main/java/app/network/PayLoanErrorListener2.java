/*
 * Volley error callback for Pay_Loan_Activity that hides its progress layout and shows a short
 * "Network Error" toast, with the screen itself as the toast's Context; the VolleyError is not
 * inspected.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

public final class PayLoanErrorListener2 implements Response.ErrorListener {
    public final Pay_Loan_Activity activity;

    public PayLoanErrorListener2(Pay_Loan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
