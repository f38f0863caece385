package app.loan;

import android.view.View;
import android.widget.Toast;

import a2.r_2;
import a2.w_2;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

public final class NoEmiPayErrorListener implements r_2.a_2 {

    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiPayErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(w_2 volleyError) {
        // The progress layout is hidden before the toast so it doesn't stay visible after a failed
        // request.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
