/*
 * GET request to the URL the caller passes, adding the HeaderAuthName, LoginType and LoginId
 * headers, read through SessionHelper from the OpenDdByMember screen's activity.
 */
package app.network;

import com.android.volley.Response;

import session.SessionHelper;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

public final class DdCompanyRequest extends StringRequest {
    public final OpenDdByMember member;

    public DdCompanyRequest(OpenDdByMember member, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    /**
     * Volley calls this when it sends the request, and a fresh map is built each time, so the
     * headers carry the session stored at send time. LoginType is an int written as text, for
     * example 2 becomes "2".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(member.activity));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        headerParams.put("LoginId", SessionHelper.getLoginId(member.activity));
        return headerParams;
    }
}
