/*
 * Builds the POST that changes a member's transaction password. Volley calls getHeaders and
 * getParams when it sends the request, and both read the signed-in member from SessionHelper
 * through the reset screen's context. The new password is read from the screen only when the body
 * is built, so it must be set before the request is queued. The OTP is fixed when the request is
 * constructed.
 */
package app.kyc.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class ChangeTxnPasswordRequest extends StringRequest {
    public final PasswordResetInputActivity activity ;
    /**
     * One-time code, sent unchanged as the OTP form field.
     */
    public final String otp ;

    public ChangeTxnPasswordRequest(PasswordResetInputActivity activity, String otp,
                                    Response.Listener<String> dataResponseListener,
                                    Response.ErrorListener dataErrorListener) {
        super(Request.Method.POST, "https://api.memberportal.example/api/Masters/Change_TxnPassword", dataResponseListener, dataErrorListener);
        this.activity = activity;
        this.otp = otp;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        PasswordResetInputActivity resetActivity = activity ;
        // Header values are read from the stored session each time the headers are built. They are
        // not kept in the request.
        String strAuth = SessionHelper.getAuthName(resetActivity.getContext());
        headers.put("HeaderAuthName", strAuth);

        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.getContext())));

        String strId = SessionHelper.getMemberId(resetActivity.getContext());
        headers.put("LoginId", strId);
        return headers;
    }

    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        PasswordResetInputActivity resetActivity = activity ;
        String strCode = SessionHelper.getMemberCode(resetActivity.getContext());
        params.put("MemberCode", strCode);
        // Read from the activity when Volley builds the body, not when the request is constructed.
        params.put("Password", resetActivity.password);
        params.put("OTP",otp);
        return params;
    }
}
