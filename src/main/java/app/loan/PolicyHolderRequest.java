/*
 * Creates a GET request, Volley method 0, for the policy payment screen, taking its URL from a
 * Kotlin reference holder. Each send gets HeaderAuthName, LoginType and LoginId headers read from
 * the session through the activity's context.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PolicyHolderRequest extends com.android.volley.toolbox.StringRequest {
    public final MemberPolicyPayActivity activity;

    public PolicyHolderRequest(kotlin.jvm.internal.Ref.ObjectRef<String> requestUrl, MemberPolicyPayActivity activity, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        // The URL is read from the reference once, here, so changing requestUrl.element afterwards
        // does not change this request.
        super(0, requestUrl.element, responseListener, errorListener);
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
