/*
 * Handles a failed referral income request by hiding the progress indicator on
 * AppReferralIncomeActivity. The error is ignored.
 */
package app.referral;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.income_report.AppReferralIncomeActivity;

import util.ProgressHelper;

public final class TeamErrorListener implements Response.ErrorListener {
    public final AppReferralIncomeActivity activity;

    public TeamErrorListener(AppReferralIncomeActivity activity){ this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hideProgress(activity.activity);
    };
}
