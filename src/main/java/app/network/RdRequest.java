/*
 * GET request to the URL the caller passes, adding three session headers, HeaderAuthName,
 * LoginType and LoginId, read through SessionHelper from the OpenRdByMember screen's context.
 */
package app.network;

import com.android.volley.Response;

import session.SessionHelper;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

public final class RdRequest extends StringRequest {
    public final OpenRdByMember member;

    public RdRequest(OpenRdByMember member, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    /**
     * Volley calls this when it sends the request, and a fresh map is built each time, so the
     * headers carry the session stored then. LoginType is an int written as text, for example 2
     * becomes "2".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        headerParams.put("LoginId", SessionHelper.getLoginId(member.context));
        return headerParams;
    }
}
