package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import a2.r_2;
import a2.w_2;

public final class NoEmiSaveErrorListener implements r_2.a_2 {
    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiSaveErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 volleyError) {
        // Hides the progress overlay so the form is usable again; unlike a parsed reply, this
        // keeps the screen open.
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
