package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

/**
 * On a network error only the progress indicator is closed; the error is neither shown nor logged.
 */
public final class VolleyErrorLogListener implements a2.r_2.a_2 {
    public final MobileRechargeActivity activity;

    public VolleyErrorLogListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void c(a2.w_2 error) {
        ProgressHelper.dismiss(activity.rootActivity);
    }
}
