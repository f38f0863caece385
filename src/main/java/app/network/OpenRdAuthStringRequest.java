/*
 * Volley GET string request for a URL supplied by the caller. It sends the session's auth name,
 * login type and login id as headers, fetched through SessionHelper with the OpenRdByMember
 * screen's context whenever Volley asks.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenRdAuthStringRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenRdByMember member;

    public OpenRdAuthStringRequest(OpenRdByMember member, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Built anew on each call, so the header values are read when the request is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }
}
