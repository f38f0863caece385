/*
 * Volley error callback used for the per-operator circle lookups; it only closes the progress
 * indicator and reports nothing to the user.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

public final class ServiceErrorLogListener implements com.android.volley.Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public ServiceErrorLogListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(activity.rootActivity);
    }
}
