/*
 * Error callback for the mobile recharge flow: it closes the progress indicator and shows a short
 * toast with the Volley error text.
 */
package app.billing;

import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import util.ProgressHelper;

public final class MobileRechargeErrorListener implements ErrorListener {

    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The progress indicator is tied to rootActivity, while the toast uses the activity field.
        ProgressHelper.dismiss(this.activity.rootActivity);
        // The message is "Error : " followed by the error's string form.
        Toast.makeText(this.activity.activity, "Error : " + volleyError, Toast.LENGTH_SHORT).show();
    }
}
