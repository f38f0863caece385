/*
 * Closes the activity's progress dialog when the member details request fails, so the screen is
 * not left blocked. The error itself is neither logged nor shown to the user. Only the activity
 * given at construction is used.
 */
package app.aeps.approval;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import util.ProgressHelper;

/**
 * Hides the progress dialog when the member details request fails.
 */
public final class MemberDetailsErrorListener implements Response.ErrorListener {
    public final AepsApprovalRequestActivity activity;

    public MemberDetailsErrorListener(AepsApprovalRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AepsApprovalRequestActivity activity = this.activity;
        ProgressHelper.hide(activity.progressDialog);
    }
}
