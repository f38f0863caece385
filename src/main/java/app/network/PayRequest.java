/*
 * Sends a Volley GET to a URL the caller passes in, for the DD/RD payment screen. The session auth
 * name, login type and member id are added as headers, read through the activity's activityContext
 * each time Volley asks for headers.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class PayRequest extends StringRequest {

    public final Pay_DD_RD_Activity activity;

    public PayRequest(Pay_DD_RD_Activity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so nothing is sent in a body.
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(activity.activityContext));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activityContext)));
        headers.put("LoginId", SessionHelper.getMemberId(activity.activityContext));
        return headers;
    }
}
