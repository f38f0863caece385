/*
 * Header-only GET request: the URL and listeners come from the caller, and the only addition is
 * three session headers read from FundTransferActivity.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class FundTransferHeaderOnlyRequest extends StringRequest {
    public final FundTransferActivity activity;

    public FundTransferHeaderOnlyRequest(FundTransferActivity activity,
                                  String url,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener){
        // With no method argument this is a GET and getParams would not be sent, so any parameters
        // belong in url.
        super (url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Looked up on each call through SessionHelper, so the headers follow the session as it is
        // at send time.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName",SessionHelper.getAuthName(activity.activityRef));
        params.put("LoginType",String.valueOf(SessionHelper.getLoginType(activity.activityRef)));
        params.put("LoginId",SessionHelper.getLoginId(activity.activityRef));

        return params;
    }

}
