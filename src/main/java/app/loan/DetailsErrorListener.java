package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import a2.p_2;
import a2.r_2;
import a2.w_2;

/**
 * Failure handler for the details load.
 */
public final class DetailsErrorListener implements r_2.a_2 {
    public final MemberPolicyPayNoEmiActivity activity;

    public DetailsErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        // Unlike the other failure handlers, the toast shows the error's own text after "Error :
        // ".
        Toast.makeText(this.activity.context, p_2.j("Error : ").append(volleyError.toString()).toString(), Toast.LENGTH_SHORT).show();
    }
}
