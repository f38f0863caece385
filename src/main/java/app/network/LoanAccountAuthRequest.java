/*
 * Builds a GET request for the LoanAccount screen. On every call to getHeaders it adds
 * HeaderAuthName, LoginType and LoginId, read through SessionHelper from the screen's
 * activityContext.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.LoanAccount;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class LoanAccountAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final LoanAccount account;

    public LoanAccountAuthRequest(LoanAccount account, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.account = account;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(account.activityContext));
        // LoginType is turned into text with String.valueOf, since header values must be strings.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(account.activityContext)));
        params.put("LoginId", SessionHelper.getLoginId(account.activityContext));
        return params;
    }
}
