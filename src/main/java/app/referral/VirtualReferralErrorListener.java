/*
 * Handles a failed virtual referral income request by hiding the progress indicator on
 * VirtualReferralIncomeActivity. The VolleyError is not reported anywhere.
 */
package app.referral;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.income_report.VirtualReferralIncomeActivity;

import util.ProgressHelper;

public final class VirtualReferralErrorListener implements Response.ErrorListener {
    public final VirtualReferralIncomeActivity activity;

    public VirtualReferralErrorListener(VirtualReferralIncomeActivity activity){ this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hideProgress(activity.activity);
    }
}
