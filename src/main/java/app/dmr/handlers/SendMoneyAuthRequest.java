/*
 * GET request for SendMoneyAlterActivity that adds three session headers. Unlike the other
 * requests here, it reads them through activity.self instead of activityRef.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.dmr.SendMoneyAlterActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class SendMoneyAuthRequest extends StringRequest {
    public final SendMoneyAlterActivity activity;

    public SendMoneyAuthRequest(SendMoneyAlterActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        // Defaults to GET through StringRequest's three-argument constructor, so any parameters go
        // in url.
        super(url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // All three values come from SessionHelper at send time.
        params.put("HeaderAuthName",SessionHelper.getAuthName(activity.self));
        params.put("LoginType",String.valueOf(SessionHelper.getLoginType(activity.self)));
        params.put("LoginId",SessionHelper.getLoginId(activity.self));

        return params;
    }
}
