/*
 * GET request for Pay_DD_RD_Activity to a URL the caller supplies. Every call carries three
 * session headers read through SessionHelper with the screen's activityContext.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class PayDdRdUrlRequest extends com.android.volley.toolbox.StringRequest {

    public final Pay_DD_RD_Activity screen;

    public PayDdRdUrlRequest(Pay_DD_RD_Activity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so any parameters have to be in the URL already.
        super(0, url, listener, errorListener);
        this.screen = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.activityContext));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.activityContext)));
        params.put("LoginId", SessionHelper.getLoginId(screen.activityContext));
        return params;
    }
}
