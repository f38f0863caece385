/*
 * Handles two kinds of reply for the policy payment screen, chosen by mode. Mode 0 treats the
 * reply as the result of saving a payment: it toasts each row's Column2 message, or an error when
 * the reply has no keys, then opens the main screen and finishes this one. Any other mode treats
 * the reply as saving-account data: it stores the balance and saving id, shows the balance and
 * account number, switches the payment mode text to saving account, and reveals the saving and
 * remark sections. Network errors in either mode hide progress and show "Network Error".
 */
package app.loan;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyPayCallback implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public final int mode;
    public final MemberPolicyPayActivity activity;

    public PolicyPayCallback(MemberPolicyPayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // The default label comes first, but switch matching does not depend on order: mode 0 runs
        // the save-result branch and every other value runs the saving-account branch.
        switch (mode){
            default:
                String str = (String) response;
                Log.d("response", str);
                try {
                    JSONObject obj = new JSONObject(str);
                    JSONArray jsonArray = obj.getJSONArray("Table");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // The last row wins. A missing AccountBalance becomes 0, and a missing
                        // SavingId becomes "0".
                        activity.savingBalance = jsonObject1.optDouble("AccountBalance", 0);
                        String on = "₹ " + activity.savingBalance;
                        TextView accountBalanceView = activity.accountBalanceView;
                        accountBalanceView.setText(on);
                        // SavingAccountNo is shown in accountNameView; a missing value shows as
                        // empty text.
                        String accountNo = jsonObject1.optString("SavingAccountNo");
                        TextView accountNameView = activity.accountNameView;
                        accountNameView.setText(accountNo);
                        activity.savingId = String.valueOf(jsonObject1.optInt("SavingId"));
                    }
                    // These views change even when the table is empty, while the lower layout and
                    // progress below change only when at least one row arrived.
                    TextView paymentModeView = activity.paymentModeView;
                    paymentModeView.setText(R.string.saving_account);
                    View savingLayout = activity.savingLayout;
                    savingLayout.setVisibility(View.VISIBLE);
                    View remarkLayout = activity.remarkLayout;
                    remarkLayout.setVisibility(View.VISIBLE);
                    if (!(jsonArray.length() == 0)) {
                        activity.lowerLayout.setVisibility(View.VISIBLE);
                        activity.getProgressLayout().setVisibility(8);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                MemberPolicyPayActivity activity = this.activity;
                String str1 = (String) response;
                try {
                    JSONObject obj = new JSONObject(str1);
                    Intent intent;
                    // An empty object serializes as "{}", length 2, so any reply with a key takes
                    // this branch; one whose key is not Table throws at getJSONArray and ends in
                    // the catch.
                    if (obj.toString().length() > 2) {
                        JSONArray jsonArray = obj.getJSONArray("Table");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String message = jsonObject1.optString("Column2");
                            // One toast per row, with length 0 meaning LENGTH_SHORT, so an empty
                            // table shows no message before the screen is left.
                            Toast.makeText(activity.getContext(), message, 0).show();
                        }
                        intent = new Intent(activity.getContext(), MainActivity.class);
                    } else {
                        Toast.makeText(activity.getContext(), "Error Saving Details. Please try again.", 0).show();
                        intent = new Intent(activity.getContext(), MainActivity.class);
                    }
                    // Both outcomes go to the main screen and close this one. On a JSONException
                    // neither happens; progress is hidden and an error is shown instead.
                    activity.startActivity(intent);
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.getProgressLayout().setVisibility(8);
                    Toast.makeText(activity.getContext(), "Error Saving Details. Please try again.", 0).show();
                }
                break;
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Mode is not consulted here; both modes share this error handling.
        MemberPolicyPayActivity activity = this.activity;
        activity.getProgressLayout().setVisibility(8);
        Toast.makeText(activity.getContext(), "Network Error", 0).show();
    }
}
