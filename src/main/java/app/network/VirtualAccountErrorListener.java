package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import util.ProgressHelper;

public final class VirtualAccountErrorListener implements a2.r_2.a_2 {
    public final VirtualAccount account;

    public VirtualAccountErrorListener(VirtualAccount virtualAccount) {
        this.account = virtualAccount;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        Toast.makeText(this.account.activity, "Error : " + volleyError, Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(this.account.activityRef);
    }
}
