/*
 * Volley error callback tied to an Apply_For_Loan screen; every request error ends the callback by
 * throwing.
 */
package app.network;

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
        // requireNonNull throws a NullPointerException at once if the listener was built with a
        // null screen.
        Objects.requireNonNull(loan);
        // always ends in a NullPointerException
        throw null;
    }
}
