/*
 * Volley GET request for the OpenRdByMember screen that adds the session's HeaderAuthName,
 * LoginType and LoginId headers, read through member.context.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.OpenRdByMember;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RdMemberRequest extends StringRequest {
    public final OpenRdByMember member;

    public RdMemberRequest(OpenRdByMember member, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // The map is created anew on each call, so the headers follow the session as stored when
        // the request goes out.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }

}
