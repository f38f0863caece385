/*
 * Volley success callback for a bill fetch. It parses the first object of a JSON array and, on
 * success, fills in the bill details and switches the submit button to payment; on any other
 * status it hides the bill panel and shows the server's message.
 */
package app.billing;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import java.util.ArrayList;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class ElectricityBillStatusListener implements Response.Listener {

    public final ElectricityPaymentActivity activity;

    public ElectricityBillStatusListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        ProgressHelper.dismiss(this.activity.activity);
        // The operators list is replaced with an empty one whenever a bill response arrives,
        // whatever the result.
        this.activity.operators = new ArrayList<>();
        Log.d("Electricity Response", response);
        try {
            // The body must be a JSON array. A bare object, or an empty array, throws
            // JSONException and is handled by the catch below.
            JSONObject object = new JSONArray(response).getJSONObject(0);
            String statusCode = object.optString("SCode");
            String message = object.optString("msg");
            String amount = object.optString("Amt");
            String holderName = object.optString("HolderName");
            String dueDate = object.optString("Ddate");
            String billDate = object.optString("bdate");

            ElectricityPaymentActivity activity = this.activity;
            object.optString("id");

            // Both checks must match exactly and are case-sensitive: SCode "1" with msg "SUCCESS".
            // Missing keys read as empty strings, so they take the failure branch.
            if (statusCode.equals("1") && message.equals("SUCCESS")) {
                // The first parameter field is disabled so the fetched bill stays tied to the
                // value it was fetched with.
                activity.param1Input.setEnabled(false);
                activity.fetchBillLayout.setVisibility(View.VISIBLE);
                activity.billDateView.setText(billDate);
                activity.dueDateView.setText(dueDate);
                activity.holderNameView.setText(holderName);
                activity.fetchAmountView.setText(amount);
                activity.submitButton.setText("Proceed to Pay");
            } else {
                activity.fetchBillLayout.setVisibility(View.GONE);
                activity.showAlert(message);
            }
        } catch (JSONException e) {
            // Dismissed again because a parse failure skips both branches above.
            ProgressHelper.dismiss(this.activity.activity);
            e.printStackTrace();
        }
    }
}
