/*
 * Volley success callback on Pay_Loan_Activity. It reads SumOfLateFees from the response's Table
 * rows, computes the due amount as EMI times the month count plus late fees, and shows the late
 * fee. It then requests installment details using the months, rdNo and payMode it was constructed
 * with.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayLoanFeeResponseListener implements com.android.volley.Response.Listener<String> {
    public final Pay_Loan_Activity activity;
    public final String months;
    public final String rdNo;
    public final String payMode;

    public PayLoanFeeResponseListener(Pay_Loan_Activity activity, String months, String rdNo, String payMode) {
        this.activity = activity;
        this.months = months;
        this.rdNo = rdNo;
        this.payMode = payMode;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            // With several rows the last row's values win. With none, the fee and due amount keep
            // their earlier values, but the details are still requested.
            for (int i = 0; i < table.length(); i++) {
                JSONObject obj = table.getJSONObject(i);
                activity.lateFeeAmount = obj.optDouble("SumOfLateFees");
                activity.dueAmount = activity.emi + activity.lateFeeAmount;
                // For example, emi 1000, months "3" and late fees 50 give a dueAmount of 3050.0. A
                // non-numeric months string throws NumberFormatException, which the JSONException
                // handler below does not catch.
                activity.dueAmount = activity.emi * Integer.parseInt(months) + activity.lateFeeAmount;
                String lateFeeString = "₹ " + activity.lateFeeAmount;
                activity.lateFeeView.setText(lateFeeString);
            }
            // Reached only when the JSON parses. A JSONException skips the details request.
            activity.loadInstallmentDetails(rdNo, months, payMode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
