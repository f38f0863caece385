package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import util.ProgressHelper;

public final class CreateDepositErrorListener implements a2.r_2.a_2 {
    public final CreateDepositActivity activity;

    public CreateDepositErrorListener(CreateDepositActivity createDepositActivity) {
        this.activity = createDepositActivity;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        ProgressHelper.hide(this.activity.progressContext);
    }
}
