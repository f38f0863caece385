/*
 * Builds a GET request (Volley method 0) for the add-money screen. Each time Volley asks for
 * headers, it reads HeaderAuthName, LoginType and LoginId afresh from the session through the
 * screen's activity. Replies and errors go to the listeners passed in.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.AddMoneySavingAcc;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddMoneyAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final AddMoneySavingAcc acc;

    public AddMoneyAuthRequest(AddMoneySavingAcc acc, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.acc = acc;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(acc.activity));
        // LoginType is converted with String.valueOf because every header value must be a string.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(acc.activity)));
        params.put("LoginId", SessionHelper.getLoginId(acc.activity));
        return params;
    }
}
