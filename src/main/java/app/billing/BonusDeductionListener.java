/*
 * Volley success callback for the bonus-deduction lookup. It closes the progress indicator, reads
 * the first row of the "Table" array and stores its Charge as a fraction in the activity's
 * bonusRate.
 */
package app.billing;

import android.util.Log;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class BonusDeductionListener implements Response.Listener {

    public final ElectricityPaymentActivity activity;

    public BonusDeductionListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        // The progress indicator is closed before parsing so it disappears even if the body is
        // malformed.
        ProgressHelper.dismiss(this.activity.activity);
        Log.d("Bonus Deduction", response);
        try {
            JSONObject table = new JSONObject(response).getJSONArray("Table").getJSONObject(0);
            table.optString("SrNo");
            // Charge is a percentage: a Charge of 10 gives a bonusRate of 0.1. A missing Charge
            // yields NaN.
            activity.bonusRate = table.optDouble("Charge") / 100.0d;
        } catch (JSONException e) {
            ProgressHelper.dismiss(this.activity.activity);
            e.printStackTrace();
        }
    }
}
