/*
 * Handles the saving balance reply for the DMT fund transfer screen. The body must be a JSON
 * object whose Table array's first row supplies AccountBalance, SavingAccountNo and SavingId.
 * These overwrite the activity's fields and views, and a SavingId other than "0" chains to
 * loadTransferDetails. Progress is hidden whether parsing succeeds or throws JSONException.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingBalanceListener implements com.android.volley.Response.Listener<String> {

    public final DmtFundTransferActivity activity;

    public SavingBalanceListener(DmtFundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        Log.d("Fetch Saving Balance",response);
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(response);
            // getJSONArray throws if Table is absent, so a reply without it ends in the catch
            // before any field or view changes.
            JSONArray jsonArray = responseJson.getJSONArray("Table");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // A missing or non-numeric balance falls back to 0, which String.valueOf then displays
            // as "0.0".
            activity.accountBalance = jsonObject.optDouble("AccountBalance", 0);
            activity.savingAccountNo = jsonObject.optString("SavingAccountNo");
            activity.savingId = jsonObject.optString("SavingId");
            activity.balanceView.setText(String.valueOf(activity.accountBalance));
            activity.savingAccountView.setText(activity.savingAccountNo);
            if (!activity.savingId.equals("0")) {
                DmtFundTransferActivity.loadTransferDetails(activity);
            } else {
                Toast.makeText(
                        activity.appContext,
                        "No Account Found",
                        Toast.LENGTH_SHORT
                ).show();
            }
            ProgressHelper.hideProgress(activity.currentActivity);
        } catch (JSONException e) {
            ProgressHelper.hideProgress(activity.currentActivity);
            e.printStackTrace();
        }
    }
}
