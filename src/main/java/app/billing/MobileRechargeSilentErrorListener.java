/*
 * An error callback for the mobile recharge flow that only closes the progress indicator, with no
 * message to the user.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import util.ProgressHelper;

public final class MobileRechargeSilentErrorListener implements ErrorListener {

    public final MobileRechargeActivity activity;

    public MobileRechargeSilentErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss(this.activity.rootActivity);
    }
}
