/*
 * Volley error callback for the recharge screen that only closes the progress indicator; the error
 * is neither shown nor logged.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

public final class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public ErrorLogListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(activity.rootActivity);
    }
}
