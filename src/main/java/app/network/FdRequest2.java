/*
 * Sends a Volley GET to a URL the caller supplies. The session auth name, login type and member id
 * go into the headers, read through the FD member's context when Volley asks for them.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class FdRequest2 extends StringRequest {

    public final OpenFdByMember member;

    public FdRequest2(OpenFdByMember member, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so any parameters must already be in the URL.
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        headers.put("LoginId", SessionHelper.getMemberId(member.context));
        return headers;
    }
}
