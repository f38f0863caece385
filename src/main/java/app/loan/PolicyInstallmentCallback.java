/*
 * Shows installment progress on the policy payment screen from a server reply, then asks the
 * screen to load the saving balance. onResponse reads the "Table" array. For each row it writes
 * the installment dates, the payable amount, and the paid and remaining installment counts into
 * the screen's views, and stores the paid count in paidInstallments; with several rows, the last
 * row's values remain. The error listener hides progress and shows "Network Error" whatever the
 * mode.
 */
package app.loan;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyInstallmentCallback implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String> {
    public final int mode;
    public final MemberPolicyPayActivity activity;

    public PolicyInstallmentCallback(MemberPolicyPayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("Table");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                TextView endDateView = activity.endDateView;
                endDateView.setText(jsonObject1.optString("InstallmentDate"));
                TextView nextEndDateView = activity.nextEndDateView;
                nextEndDateView.setText(jsonObject1.optString("NextInstallmentDate"));
                // The payable amount comes from the activity's emiAmount, not from this reply,
                // prefixed with the rupee sign, so emiAmount must already be set when the reply
                // arrives.
                String on = "₹ " + activity.emiAmount;
                TextView payableAmountView = activity.getPayableAmountView();
                payableAmountView.setText(on);
                activity.paidInstallments = jsonObject1.optInt("InstallmentSubmitted");
                TextView savingView = activity.savingView;
                savingView.setText(String.valueOf(activity.paidInstallments));
                TextView receivedAmountView = activity.receivedAmountView;
                // RemainingInstallment is shown in receivedAmountView; a missing value appears as
                // 0.
                receivedAmountView.setText(String.valueOf(jsonObject1.optInt("RemainingInstallment")));
                TextView lateFeeDate = activity.lateFeeDateView;
                lateFeeDate.setText(jsonObject1.optString("PreviousInstallmentDate"));
            }
            // Called once after the loop, with the activity's memberId, even when the table is
            // empty.
            activity.fetchSavingBalance(activity.memberId);
            // The lower layout is shown and progress hidden only when at least one row arrived.
            if (!(jsonArray.length() == 0)) {
                activity.lowerLayout.setVisibility(View.VISIBLE);
                activity.getProgressLayout().setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // All three branches act alike: each hides progress and shows a short "Network Error"
        // toast.
        switch (mode){
            case 1:
                MemberPolicyPayActivity activity = this.activity;
                activity.getProgressLayout().setVisibility(View.GONE);
                Toast.makeText(activity.getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                MemberPolicyPayActivity activity11 = this.activity;
                activity11.getProgressLayout().setVisibility(View.GONE);
                Toast.makeText(activity11.getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                break;
            default:
                MemberPolicyPayActivity activity1 = this.activity;
                activity1.getProgressLayout().setVisibility(View.GONE);
                Toast.makeText(activity1.getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
