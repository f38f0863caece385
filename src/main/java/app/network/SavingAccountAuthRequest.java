/*
 * Builds a GET request for SavingAccount. Each time Volley asks for headers, it adds
 * HeaderAuthName, LoginType and LoginId, read through SessionHelper from the account screen's
 * activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.SavingAccount;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class SavingAccountAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final SavingAccount account;

    public SavingAccountAuthRequest(SavingAccount account, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.account = account;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(account.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(account.activity)));
        // LoginId and HeaderAuthName are read fresh on every call, so a change in the session is
        // picked up by the next request.
        params.put("LoginId", SessionHelper.getLoginId(account.activity));
        return params;
    }
}
