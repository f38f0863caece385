/*
 * Volley GET request to a URL supplied by the caller, with session headers that SessionHelper
 * reads from the VirtualAccount's activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class VirtualAccountRequest extends com.android.volley.toolbox.StringRequest {
    public final VirtualAccount account;

    public VirtualAccountRequest(VirtualAccount virtualAccount, String str, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET; the caller supplies the complete URL.
        super(0, str, listener, errorListener);
        this.account = virtualAccount;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Volley calls this at send time, so the headers carry the current session values;
        // LoginType is turned into text with String.valueOf.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.account.activity));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.account.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.account.activity));
        return hashMap;
    }
}
