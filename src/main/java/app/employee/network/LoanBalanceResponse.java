/*
 * Fills the loan collection screen from the balance reply. Each row of "Table" sets savingBalance,
 * the balance and account-number views, placeholderText and savingId. The lower layout becomes
 * visible only when at least one row exists, and the progress layout is hidden after parsing,
 * whether parsing succeeds or throws JSONException.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanBalanceResponse implements Response.Listener<String> {

    public final LoanCollection collection;

    public LoanBalanceResponse(LoanCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("Balance Response", stringResponse);

        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // Every row writes the same fields, so when there are several rows the last row's
            // values are the ones kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                // optDouble gives 0 when the key is missing, and the view then reads "₹ 0.0". A
                // balance of 1500 shows as "₹ 1500.0".
                collection.savingBalance = temp.optDouble("AccountBalance", 0);
                String shareBalance =
                        "\u20b9 "
                                + String.valueOf(collection.savingBalance);
                collection.accountBankView.setText(shareBalance);
                // The account number is kept in placeholderText as well as displayed.
                collection.placeholderText = temp.optString("SavingAccountNo");
                collection.accountNumberView.setText(collection.placeholderText);
                // A missing SavingId gives optInt's 0, so savingId becomes "0"; a SavingId of 42
                // becomes "42".
                collection.savingId =
                        String.valueOf(temp.optInt("SavingId"));
            }

            // With an empty table or a parse failure the lower layout stays hidden.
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
