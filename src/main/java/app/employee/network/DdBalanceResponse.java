/*
 * Fills the DD collection screen from the balance reply. Each row of "Table" sets the shared
 * accountBalance, the balance and account-number views, placeholderText and paymentTypeId. The
 * lower layout is revealed only when a row exists, and the progress layout is hidden after
 * parsing, whether parsing succeeds or throws JSONException.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.DdCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DdBalanceResponse
        implements Response.Listener<String> {
    public final DdCollection collection;

    public DdBalanceResponse(DdCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("Balance Response", stringResponse);

        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // Each row overwrites the same fields, so with several rows the values from the last
            // row are the ones kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                // A missing balance becomes 0 and is shown as "₹ 0.0". A balance of 320.5
                // appears as "₹ 320.5".
                collection.accountBalance = temp.optDouble("AccountBalance", 0);
                String shareBalance =
                        "\u20b9 "
                                + String.valueOf(collection.accountBalance);
                collection.accountBankView.setText(shareBalance);
                // The account number is stored in placeholderText as well as shown.
                collection.placeholderText = temp.optString("SavingAccountNo");
                collection.accountNumberView.setText(collection.placeholderText);
                // optInt gives 0 for a missing SavingId, so paymentTypeId becomes "0"; a SavingId
                // of 7 becomes "7".
                collection.paymentTypeId =
                        String.valueOf(temp.optInt("SavingId"));
            }

            // An empty table or a parse error leaves the lower layout hidden.
            if (jsonArray.length() != 0) {
                collection.lowerLayout.setVisibility(View.VISIBLE);
            }
            collection.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            collection.progressLayout.setVisibility(View.GONE);
        }
    }
}
