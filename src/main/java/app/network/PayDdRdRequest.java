/*
 * Volley GET request for Pay_DD_RD_Activity. Its headers identify the session through
 * HeaderAuthName, LoginType and LoginId, read via the activity's activityContext field.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class PayDdRdRequest extends StringRequest {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdRequest(Pay_DD_RD_Activity activity, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the values come from the session as stored at send
        // time; LoginType goes through String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.activityContext));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activityContext)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activityContext));
        return params;
    }

}
