package app.network;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import util.ProgressHelper;

public final class UpdateProfileErrorListener implements a2.r_2.a_2 {
    public final UpdateProfileActivity activity;

    public UpdateProfileErrorListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.dismiss(activity.activity);
    }
}
