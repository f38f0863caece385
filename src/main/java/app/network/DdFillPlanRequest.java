/*
 * Sends a fixed-URL Volley GET for the DD plan data. The session's auth name, login type and
 * member id are added as headers each time Volley asks for them, read through the member's
 * activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class DdFillPlanRequest extends StringRequest {

    public final OpenDdByMember member;

    public DdFillPlanRequest(OpenDdByMember member, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so there is no body and all identity goes in the headers.
        super(0, "https://member-portal.example/android.asmx/DdFillPlan", listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(member.activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        headers.put("LoginId", SessionHelper.getMemberId(member.activity));
        return headers;
    }
}
