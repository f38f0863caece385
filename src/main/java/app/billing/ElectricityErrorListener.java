/*
 * Turns any Volley failure in the electricity flow into a short toast that shows the error's
 * toString text.
 */
package app.billing;

import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class ElectricityErrorListener implements ErrorListener {

    public final ElectricityPaymentActivity activity;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity.context, new StringBuilder("Error : ").append(volleyError.toString()).toString(), Toast.LENGTH_SHORT).show();
    }

    public ElectricityErrorListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }
}
