/*
 * Builds the POST that fetches details for the signed-in member. Volley calls getHeaders and
 * getParams when it sends the request. Both take their values from SessionHelper through the
 * mobile-register screen's context, so the session must already hold the member id, auth name and
 * login type before this request is queued.
 */
package app.kyc.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class MemberInfoRequest extends StringRequest {
    public final UserMobileRegisterActivity activity ;

    public MemberInfoRequest(UserMobileRegisterActivity activity,
                             Response.Listener<String> dataResponseListener,
                             Response.ErrorListener dataErrorListener) {
        super(Request.Method.POST, "https://api.memberportal.example/api/Masters/GetMemberInfo", dataResponseListener, dataErrorListener);
        this.activity = activity ;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        // The same stored member id goes into the LoginId header here and into the MemberId form
        // field below.
        headers.put("LoginId", SessionHelper.getMemberId(activity.context));
        return headers;
    }

    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("MemberId", SessionHelper.getMemberId(activity.context));
        return params;
    }
}
