package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

/**
 * Closes the progress indicator on a network error; the error itself is neither shown nor logged.
 */
public final class ErrorLogListener implements a2.r_2.a_2 {
    public final MobileRechargeActivity activity;

    public ErrorLogListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void c(a2.w_2 error) {
        ProgressHelper.dismiss(activity.rootActivity);
    }
}
