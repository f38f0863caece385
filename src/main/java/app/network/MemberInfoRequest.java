/*
 * POST request for the logged-in member's info, built by SplashRunnable. It sends the three
 * session headers and a form body whose only field, MemberId, is the stored login id.
 */
package app.network;

import com.android.volley.Response;

import session.SessionHelper;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.util.HashMap;
import java.util.Map;

public final class MemberInfoRequest extends StringRequest {
    public final SplashScreen screen;

    public MemberInfoRequest(SplashScreen screen, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // POST
        super(1, "http://api.bank.example/api/Masters/GetMemberInfo", listener, errorListener);
        this.screen = screen;
    }

    /**
     * A new map is built from SessionHelper each time Volley sends the request; LoginType is
     * written as text, so 2 becomes "2".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(screen.context));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        headerParams.put("LoginId", SessionHelper.getLoginId(screen.context));
        return headerParams;
    }

    /**
     * Volley encodes this map as the form body of the POST. The id is read from SessionHelper at
     * send time, so it matches the LoginId header.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("MemberId", SessionHelper.getLoginId(screen.context));
        return bodyParams;
    }
}
