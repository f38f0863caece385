/*
 * GET request for Pay_Type2Emi_Activity to a URL the caller supplies. Every call carries three
 * session headers read through SessionHelper, with the screen's activity as context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Type2EmiUrlRequest extends com.android.volley.toolbox.StringRequest {

    public final Pay_Type2Emi_Activity screen;

    public Type2EmiUrlRequest(Pay_Type2Emi_Activity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so any parameters have to be in the URL already.
        super(0, url, listener, errorListener);
        screen = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.activity)));
        params.put("LoginId", SessionHelper.getLoginId(screen.activity));
        return params;
    }
}
