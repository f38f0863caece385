/*
 * GET string request for the Banking screen. The caller supplies the URL and both listeners, and
 * every call carries three session headers read through SessionHelper with the screen's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Banking;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class BankingRequest extends com.android.volley.toolbox.StringRequest {

    public final Banking screen;

    public BankingRequest(Banking banking, String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so no request body is sent and any parameters have to be in
        // the URL already.
        super(0, url, responseListener, errorListener);
        this.screen = banking;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.screen.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.screen.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.screen.context));
        return params;
    }
}
