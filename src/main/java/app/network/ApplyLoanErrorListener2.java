package app.network;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import util.ProgressHelper;

public final class ApplyLoanErrorListener2 implements a2.r_2.a_2 {
    public final Apply_For_Loan loan;

    public ApplyLoanErrorListener2(Apply_For_Loan loan) {
        this.loan = loan;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.dismiss(loan.activity);
    }
}
