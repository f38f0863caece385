/*
 * Handles the server's OTP validation reply as a Volley string listener. It parses a JSON array
 * and reads its first object. On MessageType 1 it copies member and KYC fields into the shared
 * OtpValidation and saves the KYC flags through SessionHelper.
 */
package app.kyc.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.kyc.OtpValidation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;
import session.SessionHelper;

public final class OtpResponseListener implements Response.Listener<String> {
    public final OtpValidation validation ;

    public OtpResponseListener(OtpValidation validation) {
        this.validation = validation;
    }

    @Override
    public final void onResponse(String response) {
        String strResponse = response ;
        try {
            JSONArray jsonArray = new JSONArray(strResponse);
            // An empty array makes this throw JSONException, which lands in the catch below.
            JSONObject responseObject = jsonArray.getJSONObject(0);
            Log.d("String Response", String.valueOf(jsonArray));
            // optInt yields 0 when the key is missing, so a reply without MessageType is treated
            // as an error.
            int code = responseObject.optInt("MessageType");
            String message = responseObject.optString("Message");
            // Hidden before branching so the progress indicator closes on both the error and
            // success paths.
            ProgressHelper.hide(validation.activity);
            if (code != 1) {
                Toast.makeText(validation.context, "Error : " + message, Toast.LENGTH_SHORT).show();
                return;
            }
            // OTP, AlreadyUser and IsBankAccount are read but not kept
            responseObject.optString("OTP");
            responseObject.optInt("AlreadyUser");
            validation.memberId = responseObject.optString("MemberId");
            validation.kycDone = responseObject.optInt("IsKYCDone");
            validation.kycApproved = responseObject.optInt("IsKYCApproved");
            responseObject.optInt("IsBankAccount");
            validation.memberCode = responseObject.optString("MemberCode");

            Log.d("KycApproved", String.valueOf(validation.kycApproved));

            // Missing IsKYCDone or IsKYCApproved keys arrive here as 0 and are saved as such.
            SessionHelper.setKycDone(validation.context,validation.kycDone);
            SessionHelper.setKycApproved(validation.context,validation.kycApproved);

        } catch (JSONException e) {
            e.printStackTrace();
            // Needed because a parse failure can skip the hide call above; no toast is shown here.
            ProgressHelper.hide(validation.activity);
        }
    }
}
