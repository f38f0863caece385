/*
 * Volley error callback for the recharge screen whose only effect is closing the progress
 * indicator, so a failed request ends silently.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

public final class VolleyErrorLogListener implements com.android.volley.Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public VolleyErrorLogListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(activity.rootActivity);
    }
}
