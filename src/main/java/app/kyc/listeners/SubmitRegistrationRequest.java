/*
 * Builds the KYC registration POST. The body carries the member id from the session plus the name,
 * father's name, gender, PAN and Aadhaar numbers and three Base64 images held on the registration
 * screen. Volley calls getParams when it sends the request, so those fields must be set on the
 * activity before the request is queued.
 */
package app.kyc.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class SubmitRegistrationRequest extends StringRequest {
    public final KycRegistrationActivity activity ;

    public SubmitRegistrationRequest(KycRegistrationActivity activity,
                                     Response.Listener<String> dataResponseListener,
                                     Response.ErrorListener dataErrorListener) {
        super(Request.Method.POST, "https://api.memberportal.example/api/Masters/SubmitUserRegistration_aadharBackImage?", dataResponseListener, dataErrorListener);
        this.activity = activity ;
    }

    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("MemberId", SessionHelper.getMemberId(activity.context));
        params.put("MemberName", activity.fullName);
        params.put("FatherName", activity.fatherName);
        params.put("GenderId", String.valueOf(activity.genderId));
        params.put("PancardNo", activity.panNumber);
        params.put("AadharNo", activity.aadharNumber);
        // ReferralId, stepComplete, tag and the three bank fields are fixed values, not user
        // input. ReferralId is always 0, and stepComplete and tag are always 1.
        params.put("ReferralId", String.valueOf(0));
        params.put("stepComplete", "1");
        // The images travel as Base64 text inside the form body, and each one adds about four
        // thirds of its byte size to the request.
        params.put("panImage", activity.panImageBase64);
        params.put("aadharImage", activity.aadharFrontBase64);
        params.put("aadharBackImage", activity.aadharBackBase64);
        params.put("tag", "1");
        params.put("IfscCode", "ifsccode");
        params.put("BankAccount", "bankaccount");
        params.put("AccountHolderName", "holdername");
        return params;
    }
}
