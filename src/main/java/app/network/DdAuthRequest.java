/*
 * Sends a Volley GET to a URL supplied by the caller. Each time Volley asks for headers, it builds
 * the auth name, login type and member id from the session through the member's activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class DdAuthRequest extends StringRequest {

    public final OpenDdByMember member;

    public DdAuthRequest(OpenDdByMember member, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so no body is sent and the session values travel only in headers.
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(member.activity));
        // Header values must be strings, so the login type goes through String.valueOf.
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        headers.put("LoginId", SessionHelper.getMemberId(member.activity));
        return headers;
    }
}
