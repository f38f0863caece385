/*
 * Creates a GET request, Volley method 0, to whatever URL the policy payment screen passes in. It
 * sends no body. Each time the request is sent, getHeaders reads the login name, login type and
 * member id from the session through the activity's context and sends them as HeaderAuthName,
 * LoginType and LoginId.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PolicyUrlRequest extends com.android.volley.toolbox.StringRequest {
    public final MemberPolicyPayActivity activity;

    public PolicyUrlRequest(String url, MemberPolicyPayActivity activity, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        String authName = SessionHelper.getAuthName(activity.getContext());
        map.put("HeaderAuthName", authName);
        map.put("LoginType", String.valueOf(SessionHelper.getLoginAs(activity.getContext())));
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("LoginId", memberId);
        return map;
    }
}
