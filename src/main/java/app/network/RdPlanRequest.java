/*
 * Sends a fixed-URL Volley GET for the RD plan data. The session's auth name, login type and
 * member id are added as headers, read through the RD member's context whenever Volley asks for
 * headers.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class RdPlanRequest extends StringRequest {

    public final OpenRdByMember member;

    public RdPlanRequest(OpenRdByMember member, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so the headers are the only data sent.
        super(0, "https://member-portal.example/android.asmx/RdFillPlan", listener, errorListener);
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
