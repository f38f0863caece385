/*
 * Volley GET string request to a fixed FdFillPlan service URL. It adds the session's auth name,
 * login type and login id as headers. The header values are read through SessionHelper using the
 * OpenFdByMember screen's context each time Volley asks for headers.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class FdFillPlanRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenFdByMember member;

    public FdFillPlanRequest(OpenFdByMember member, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET. The caller supplies both callbacks.
        super(0, "http://members.example/android.asmx/FdFillPlan", listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on every call, so the headers reflect the session at send time.
        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        submitMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        submitMap.put("LoginId", SessionHelper.getLoginId(member.context));
        return submitMap;
    }
}
