/*
 * Builds the OTP-login POST for the validation screen. The body carries the customer's mobile
 * number and a hash key, both read from that screen when Volley builds the body.
 */
package app.kyc.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.OtpValidation;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class OtpLoginRequest extends StringRequest {
    public final OtpValidation validation ;

    public OtpLoginRequest(OtpValidation validation,
                           Response.Listener<String> dataResponseListener,
                           Response.ErrorListener dataErrorListener) {
        super(Request.Method.POST, "https://api.memberportal.example/api/Masters/OTPLoginWithHex", dataResponseListener, dataErrorListener);
        this.validation = validation;
    }

    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("CustomerMobileNo",validation.userPhone);
        // Only the hash key is URL-encoded before it goes into the map. The one-argument
        // URLEncoder.encode uses the platform default charset.
        params.put("HashCode", URLEncoder.encode(validation.hashKey));
        return params;
    }
}
