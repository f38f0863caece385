/*
 * Builds the POST request for a member's loan list; Volley method 1 is POST and the URL is fixed.
 * Volley calls getHeaders and getParams when it sends the request, so both read the session at
 * send time rather than at construction. The member id goes out twice, as the LoginId header and
 * as the MemberId form field.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberLoanListActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class MemberLoanListRequest extends com.android.volley.toolbox.StringRequest {
    public final MemberLoanListActivity activity;

    public MemberLoanListRequest(MemberLoanListActivity activity, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(1, "https://api.finance-portal.example/api/Masters/GetMemberLoanList", responseListener, errorListener);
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

    @Override
    public final Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body; MemberId is the only field.
        Map<String, String> map = new HashMap<>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("MemberId", memberId);
        return map;
    }
}
