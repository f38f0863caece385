/*
 * Builds a GET request for OpenFdByMember that carries three session headers: HeaderAuthName,
 * LoginType and LoginId. They are read through SessionHelper from the screen's context each time
 * Volley asks for headers.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class FdStringAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenFdByMember member;

    public FdStringAuthRequest(OpenFdByMember member, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.context));
        // LoginType goes through String.valueOf because header values must be strings.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }
}
