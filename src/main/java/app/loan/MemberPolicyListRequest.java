/*
 * Builds the POST request that asks a fixed server URL for a member's policy list, in the same way
 * the loan list request does for loans. Volley method 1 is POST. getHeaders and getParams run when
 * the request is sent, and they read the login name, login type and member id from the session
 * through the activity's context.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyListActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class MemberPolicyListRequest extends com.android.volley.toolbox.StringRequest {
    public final MemberPolicyListActivity activity;

    public MemberPolicyListRequest(MemberPolicyListActivity activity, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(1, "https://api.finance-portal.example/api/Masters/GetMemberPolicyList", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        String authName = SessionHelper.getAuthName(activity.getContext());
        map.put("HeaderAuthName", authName);
        String loginType = String.valueOf(SessionHelper.getLoginAs(activity.getContext()));
        map.put("LoginType", loginType);
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("LoginId", memberId);
        return map;
    }

    @Override
    public final Map<String, String> getParams() {
        // Sent as a form-encoded body; MemberId is the only field posted.
        Map<String, String> map = new HashMap<>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("MemberId", memberId);
        return map;
    }
}
