/*
 * Wraps a URL supplied by the caller in a Volley GET request whose headers carry session values
 * that SessionHelper reads from the OpenFdByMember's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenFdRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenFdByMember member;

    public OpenFdRequest(OpenFdByMember openFdByMember, String str, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET; the whole URL, including any query string, comes from the
        // caller.
        super(0, str, listener, errorListener);
        this.member = openFdByMember;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Volley builds this map each time it sends the request, so LoginId and the other values
        // come from the session at send time.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.member.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.member.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.member.context));
        return hashMap;
    }
}
