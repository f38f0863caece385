/*
 * Reads the loan payment result, shows the message from each Table row as a toast, then opens
 * PayInstallmentsActivity and finishes the current screen. Both the message path and the
 * empty-object path end this way. Only a body that cannot be parsed keeps the user on the screen,
 * with an error toast.
 */
package app.network;

import android.content.Intent;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayLoanResponse implements com.android.volley.Response.Listener<String> {
    public final Pay_Loan_Activity activity;

    public PayLoanResponse(Pay_Loan_Activity payLoanActivity) {
        this.activity = payLoanActivity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // An empty object serializes as "{}", which has length 2, so only a body with at least
            // one key enters this branch; for example {"Table":[]} has length 12 and shows no
            // toasts.
            if (jsonObject.toString().length() > 2) {
                // A non-empty object without a Table array throws here and lands in the catch,
                // before any navigation.
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Column2 of each row is the message; a missing value gives an empty toast.
                    String message = jsonArray.getJSONObject(i).optString("Column2");
                    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                }
                this.activity.startActivity(new Intent(this.activity, PayInstallmentsActivity.class));
            } else {
                Toast.makeText(this.activity, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity, PayInstallmentsActivity.class));
            }
            // Runs after either branch, so the payment screen is closed once
            // PayInstallmentsActivity has been started.
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
