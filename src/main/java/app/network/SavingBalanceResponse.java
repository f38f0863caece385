/*
 * Fills CreateDepositActivity's balance and saving account views from the first row of the
 * response's Table array, then passes progressContext to ProgressHelper.hide. A parse failure
 * hides progress without touching the views.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class SavingBalanceResponse implements com.android.volley.Response.Listener<String> {
    public final CreateDepositActivity activity;

    public SavingBalanceResponse(CreateDepositActivity createDepositActivity) {
        this.activity = createDepositActivity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("Fetch Saving Balance", str);
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONArray("Table").getJSONObject(0);
            jsonObject.optDouble("AccountBalance");
            String savingAccountNo = jsonObject.optString("SavingAccountNo");
            jsonObject.optString("SavingId");
            // String.valueOf on the double shows 1500 as "1500.0", and a missing AccountBalance as
            // "NaN".
            this.activity.balanceView.setText(String.valueOf(jsonObject.optDouble("AccountBalance")));
            // Only the first row is read, and any further rows are ignored.
            this.activity.savingAccountView.setText(savingAccountNo);
            ProgressHelper.hide(this.activity.progressContext);
        } catch (JSONException e) {
            ProgressHelper.hide(this.activity.progressContext);
            e.printStackTrace();
        }
    }
}
