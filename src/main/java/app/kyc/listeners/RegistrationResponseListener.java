/*
 * Parses the KYC registration reply, a JSON object whose Table array holds a numeric result and a
 * message in its first entry, and passes both to KycRegistrationActivity.showAlert. The progress
 * indicator is hidden before parsing, so it is already gone when the alert appears or when parsing
 * fails.
 */
package app.kyc.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class RegistrationResponseListener implements Response.Listener<String> {
    public final KycRegistrationActivity activity ;

    public RegistrationResponseListener(KycRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String strResponse = response ;
        try {
            ProgressHelper.hide(activity.progressContext);
            Log.d("Get Response", String.valueOf(response));
            JSONObject jsonObject = new JSONObject(strResponse);
            // getJSONArray throws when Table is missing, and getJSONObject(0) throws on an empty
            // array. Both cases end in the catch block.
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            JSONObject object = jsonArray.getJSONObject(0);
            int upiStatus = object.optInt("result");
            String upiMessage = object.optString("message");
            KycRegistrationActivity.showAlert(activity,upiStatus,upiMessage);

        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressContext);
            e.printStackTrace();
        }
    }
}
