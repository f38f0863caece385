/*
 * An error callback for the electricity flow that closes the progress indicator and shows a long
 * "Network Error" toast.
 */
package app.billing;

import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import util.ProgressHelper;

public final class NetworkErrorListener implements ErrorListener {

    public final ElectricityPaymentActivity activity;

    public NetworkErrorListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss(this.activity.activity);
        Toast.makeText(this.activity.context, "Network Error", Toast.LENGTH_LONG).show();
    }
}
