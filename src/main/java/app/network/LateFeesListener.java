/*
 * Computes the amount to pay on the DD/RD payment screen from the late fees in the response's
 * "Table". It stores the late fee on the activity and shows it. Then it sets payableAmount to the
 * installment plus the fee, times the number of months. Finally it asks the activity for
 * installment details with the same account code, months and plan.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class LateFeesListener implements Response.Listener<String> {

    public final Pay_DD_RD_Activity activity;
    public final String months;
    public final String accountCode;
    public final String plan;

    public LateFeesListener(Pay_DD_RD_Activity activity, String months, String accountCode, String plan) {
        this.activity = activity;
        this.months = months;
        this.accountCode = accountCode;
        this.plan = plan;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        try {
            JSONObject object = new JSONObject(string);

            // Getting details array from response object...
            JSONArray detailsArray = object.getJSONArray("Table");

            // With an empty "Table" the amounts keep their earlier values, but the installment
            // details are still requested.
            for (int i = 0; i < detailsArray.length(); i++) {
                // Getting object from above array by position...
                JSONObject detailsObject = detailsArray.getJSONObject(i);

                // Calculating and updating payable amount...
                this.activity.lateFeesAmount = detailsObject.optDouble("SumOfLateFees");
                // optDouble gives NaN when SumOfLateFees is missing or not numeric, and NaN then
                // carries into payableAmount.
                this.activity.payableAmount = this.activity.installmentAmount + this.activity.lateFeesAmount;
                // months must parse as a decimal integer; for example, installment 500, fee 20 and
                // "3" give (500 + 20) × 3 = 1560.
                this.activity.payableAmount = this.activity.payableAmount * Integer.parseInt(this.months);

                // The fee is shown with a currency symbol prefix and Java's default double
                // formatting, so 20 appears as 20.0.
                String sp = "\u20b9 " + this.activity.lateFeesAmount;
                this.activity.lateFeesView.setText(sp);
            }

            // Runs after the loop, so it sees the last row's amounts; parseInt above can throw
            // NumberFormatException, which this catch does not handle.
            this.activity.getInstallmentDetailsOfRdDd(this.accountCode, this.months, this.plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
