/*
 * Volley GET request for the OpenDdByMember screen. It attaches the session's HeaderAuthName,
 * LoginType and LoginId as HTTP headers, read through the member's activity field.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DdMemberRequest extends StringRequest {
    public final OpenDdByMember member;

    public DdMemberRequest(OpenDdByMember member, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // The map is rebuilt from SessionHelper on each call, so a session change made between
        // building and sending the request is picked up.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        params.put("LoginId", SessionHelper.getLoginId(member.activity));
        return params;
    }

}
