package app.billing;

import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import network.ApiResponse.ErrorListener;
import network.StringHelper;
import network.VolleyError;

/**
 * Shows the error text as a short toast. Unlike the other failure handlers here, it does not
 * dismiss the progress dialog.
 */
public final class ElectricityErrorListener implements ErrorListener {

    public final ElectricityPaymentActivity activity;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity.context, StringHelper.toBuilder("Error : ").append(volleyError.toString()).toString(), 0).show();
    }

    public ElectricityErrorListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }
}
