/*
 * Volley success callback on Pay_Type2Emi_Activity. It reads the submitted, remaining and interest
 * amounts from the response's Table rows, shows each as a rupee string, and derives the due amount
 * as remaining plus interest. When at least one row arrives, it then loads the member's saving
 * balance and makes the lower layout visible. The progress layout is hidden for any parseable
 * response.
 */
package app.network;

import android.view.View;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayType2EmiDetailsListener implements com.android.volley.Response.Listener<String> {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiDetailsListener(Pay_Type2Emi_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            // An empty table skips the balance load and leaves the lower layout's visibility
            // unchanged.
            if (table.length() != 0) {
                // With several rows, each pass overwrites the amounts and views, so the last row
                // is what remains shown.
                for (int i = 0; i < table.length(); i++) {
                    JSONObject resultObj = table.getJSONObject(i);

                    // optDouble gives NaN for a missing field, which then appears as "₹ NaN".
                    activity.submittedAmount = resultObj.optDouble("SubmittedAmount");
                    String lateFeeString = "₹ " + activity.submittedAmount;
                    activity.sumAssuredView.setText(lateFeeString);

                    activity.remainingAmount = resultObj.optDouble("RemainingAmount");
                    String remainingString = "₹ " + activity.remainingAmount;
                    activity.remainingAmountView.setText(remainingString);

                    activity.interestAmount = resultObj.optDouble("InterestAmount");
                    String interestString = "₹ " + activity.interestAmount;
                    activity.interestAmountView.setText(interestString);

                    // For example, remaining 4500.0 and interest 150.0 give a dueAmount of 4650.0,
                    // shown as "₹ 4650.0".
                    activity.dueAmount = activity.remainingAmount + activity.interestAmount;
                    String dueAmountString = "₹ " + activity.dueAmount;
                    activity.remainingAfterReceiveView.setText(dueAmountString);
                }
                activity.loadSavingBalance(activity.memberId);
                activity.lowerLayout.setVisibility(View.VISIBLE);
            }
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e1) {
            // On malformed JSON the progress layout keeps its current visibility.
            e1.printStackTrace();
        }
    }
}
