/*
 * Volley GET request for the Banking screen whose reply arrives as a string. The caller supplies
 * the URL and both callbacks, and the request adds the signed-in session's identity as HTTP
 * headers.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.Banking;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class BankingRequest2 extends StringRequest {
    public final Banking banking;

    public BankingRequest2(Banking banking, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.banking = banking;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on every call, so the headers reflect the session stored when the
        // request is sent; LoginType is turned into text with String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(banking.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(banking.context)));
        params.put("LoginId", SessionHelper.getLoginId(banking.context));
        return params;
    }

}
