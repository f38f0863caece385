package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import a2.r_2;
import a2.w_2;

/**
 * Failure handler that hides the overlay and shows a fixed message.
 */
public final class NetworkErrorListener implements r_2.a_2 {
    public final MemberPolicyPayNoEmiActivity activity;

    public NetworkErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        // The error's details are not shown.
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
