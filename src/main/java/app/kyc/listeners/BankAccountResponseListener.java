/*
 * Parses the reply to a bank-account submit and passes its result and message to
 * KycBankAccount.showAlert. The reply is a JSON array whose first object holds a numeric result
 * and a message. On malformed JSON it only prints the stack trace and hides the progress
 * indicator, so no alert appears.
 */
package app.kyc.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.kyc.KycBankAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class BankAccountResponseListener implements Response.Listener<String> {
    public final KycBankAccount account ;

    public BankAccountResponseListener(KycBankAccount account) {
        this.account = account;
    }

    @Override
    public final void onResponse(String response) {
        String strResponse = response ;
        try {
            JSONArray jsonArray = new JSONArray(strResponse);
            Log.d("Get Response", String.valueOf(jsonArray));
            // Only index 0 is read, and an empty array throws JSONException, which takes the catch
            // path. When a key is absent, optInt gives 0 and optString gives an empty string.
            JSONObject object = jsonArray.getJSONObject(0);
            int upiStatus = object.optInt("result");
            String upiMessage = object.optString("message");
            KycBankAccount.showAlert(account,upiStatus,upiMessage);

        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.hide(account.progressContext);
        }
    }
}
