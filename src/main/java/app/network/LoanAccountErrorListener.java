package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoanAccount;

public final class LoanAccountErrorListener implements a2.r_2.a_2 {
    public final LoanAccount loanAccount;

    public LoanAccountErrorListener(LoanAccount loanAccount) {
        this.loanAccount = loanAccount;
    }

    @Override
    public final void c(a2.w_2 error) {
        loanAccount.progressLayout.setVisibility(View.GONE);
        Toast.makeText(loanAccount, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
