package app.network;

import a2.r_2;
import a2.w_2;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import java.util.Objects;

public final class ApplyLoanErrorListener implements r_2.a_2 {
    public final Apply_For_Loan loan;

    public ApplyLoanErrorListener(Apply_For_Loan loan) {
        this.loan = loan;
    }

    @Override
    public void c(w_2 error) {
        Objects.requireNonNull(loan);
        // always ends in a NullPointerException
        throw null;
    }
}
