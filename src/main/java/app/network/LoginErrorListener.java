package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoginActivity;

public final class LoginErrorListener implements a2.r_2.a_2 {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
