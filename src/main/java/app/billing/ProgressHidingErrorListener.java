/*
 * An error callback for the electricity flow that only closes the progress indicator, without
 * telling the user.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import util.ProgressHelper;

public final class ProgressHidingErrorListener implements ErrorListener {

    public final ElectricityPaymentActivity activity;

    public ProgressHidingErrorListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss(this.activity.activity);
    }
}
