package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.SavingAccount;

import progress.ProgressHelper;

public final class SavingAccountErrorListener implements a2.r_2.a_2 {
    public final SavingAccount account;

    public SavingAccountErrorListener(SavingAccount account) {
        this.account = account;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(account.hostActivity);
        Toast.makeText(account, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
