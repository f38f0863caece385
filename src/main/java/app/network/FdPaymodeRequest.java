/*
 * Volley GET request to the fixed FillPaymode endpoint for the OpenFdByMember screen. Unlike the
 * other requests here, the URL is built in, so callers pass only the member and the two callbacks.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class FdPaymodeRequest extends StringRequest {
    public final OpenFdByMember member;

    public FdPaymodeRequest(OpenFdByMember member, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, "https://memberservices.example/android.asmx/FillPaymode", listener, errorListener);
        this.member = member;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // The headers are read from SessionHelper through member.context and rebuilt on each call,
        // so they match the session at send time.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }

}
