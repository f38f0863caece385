/*
 * Handles a failed member team request by hiding the progress indicator on the owning activity.
 * The error itself is neither shown nor logged.
 */
package app.referral;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.income_report.MemberTeamActivity;

import util.ProgressHelper;

public final class MemberTeamErrorListener implements Response.ErrorListener {
    public final MemberTeamActivity activity;

    public MemberTeamErrorListener(MemberTeamActivity activity){ this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hideProgress(activity.activity);
    }
}
