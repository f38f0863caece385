/*
 * Builds a GET request, Volley method 0, for a given URL on behalf of the loan-without-EMI payment
 * screen. getHeaders runs when Volley sends the request and fills HeaderAuthName, LoginType and
 * LoginId from the session. It reads the activity's context field directly, so that field must be
 * set before the request is queued.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PolicyNoEmiRequest extends com.android.volley.toolbox.StringRequest {
    public final MemberPolicyPayNoEmiActivity activity;
    public PolicyNoEmiRequest(MemberPolicyPayNoEmiActivity activity, String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(activity.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginAs(activity.context)));
        map.put("LoginId", SessionHelper.getMemberId(activity.context));
        return map;
    }
}
