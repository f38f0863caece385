/*
 * Volley GET string request for a URL supplied by the caller on the Pay_Type2Emi_Activity screen.
 * It attaches auth name, login type and login id headers read through SessionHelper from that
 * screen's activity field.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayType2EmiAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiAuthRequest(Pay_Type2Emi_Activity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET. The caller provides both callbacks.
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String,String> getHeaders() {
        // A new map is built per call, so the headers come from the session as it is at send time.
        HashMap<String,String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return params;
    }
}
