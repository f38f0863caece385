/*
 * Volley error callback that reports any failed request to the user by showing a short "Network
 * Error" toast on the given Apply_For_Loan screen.
 */
package app.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import java.util.Objects;

public final class ApplyLoanErrorListener implements Response.ErrorListener {
    public final Apply_For_Loan loan;

    public ApplyLoanErrorListener(Apply_For_Loan loan) {
        this.loan = loan;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Throws NullPointerException here if the listener was built with null, before the toast
        // is created.
        Objects.requireNonNull(loan);
        Toast.makeText(loan, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
