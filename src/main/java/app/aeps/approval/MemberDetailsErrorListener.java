package app.aeps.approval;

import a2.r_2;
import a2.w_2;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import util.ProgressHelper;

/**
 * Hides the progress dialog when the member details request fails.
 */
public final class MemberDetailsErrorListener implements r_2.a_2 {
    public final AepsApprovalRequestActivity activity;

    public MemberDetailsErrorListener(AepsApprovalRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 volleyError) {
        AepsApprovalRequestActivity activity = this.activity;
        ProgressHelper.hide(activity.progressDialog);
    }
}
