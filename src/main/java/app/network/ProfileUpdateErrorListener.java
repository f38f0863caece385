package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import helpers.ProgressHelper;

public final class ProfileUpdateErrorListener implements a2.r_2.a_2 {

    public final UpdateProfileActivity screen;

    public ProfileUpdateErrorListener(UpdateProfileActivity activity) {
        screen = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        Toast.makeText(screen.context, "Error : " + error, Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(screen.activity);
    }
}
