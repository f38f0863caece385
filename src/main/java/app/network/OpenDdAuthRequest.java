/*
 * Builds a GET request for OpenDdByMember. Each time Volley asks for headers, it adds
 * HeaderAuthName, LoginType and LoginId, read through SessionHelper from the screen's activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenDdAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenDdByMember member;

    public OpenDdAuthRequest(OpenDdByMember member, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.activity));
        // LoginType goes through String.valueOf because header values must be strings.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        params.put("LoginId", SessionHelper.getLoginId(member.activity));
        return params;
    }
}
