/*
 * GET request for the open-RD screen to a URL the caller supplies. Every call carries three
 * session headers read through SessionHelper with the screen's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RdUrlRequest extends com.android.volley.toolbox.StringRequest {

    public final OpenRdByMember screen;

    public RdUrlRequest(OpenRdByMember member, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so any parameters have to travel in the URL.
        super(0, url, listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        params.put("LoginId", SessionHelper.getLoginId(screen.context));
        return params;
    }
}
