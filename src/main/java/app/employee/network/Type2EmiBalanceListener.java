/*
 * Volley success callback for Type2EmiCollection. It reads the Table rows into the activity's
 * accountBalance, savingAccountNo and savingId fields, updates the two views, and then hides
 * progressLayout.
 */
package app.employee.network;

import android.view.View;

import com.android.volley.Response;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Type2EmiBalanceListener implements Response.Listener {

    public final Type2EmiCollection activity;

    public Type2EmiBalanceListener(Type2EmiCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;

        // A body that is not an object with a Table array throws JSONException, and the catch then
        // hides progress.
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Table");
            // Every row overwrites the same fields, so the last row's values stay. An empty Table
            // leaves them unchanged but still hides progress.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                activity.accountBalance = jsonObject2.optDouble("AccountBalance");
                // The balance is prefixed with the rupee sign: 1250.5 shows as "₹ 1250.5", and an
                // absent value (NaN from optDouble) as "₹ NaN".
                String str2 = "₹ " + activity.accountBalance;
                activity.accountBranchView.setText(str2);
                activity.savingAccountNo = jsonObject2.optString("SavingAccountNo");
                Type2EmiCollection type2EmiCollection = activity;
                type2EmiCollection.accountNumberView.setText(type2EmiCollection.savingAccountNo);
                // SavingId goes through optInt, so a missing value becomes "0".
                activity.savingId = String.valueOf(jsonObject2.optInt("SavingId"));
            }

            activity.progressLayout.setVisibility(View.GONE);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
