/*
 * GET string request for CreateDepositActivity that sends three session values as HTTP headers;
 * the caller passes the URL and both listeners, and Volley hands the body or the error to them.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

// ─── CreateDepositActivity ────────────────────────────────────────────────────

public final class CreateDepositRequest extends StringRequest {

    public final CreateDepositActivity activity;

    /**
     * Volley asks for headers when it sends the request, so the session values are read at that
     * moment from the activity's context; LoginType is turned into text, e.g. 2 becomes "2".
     */
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(activity.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        map.put("LoginId", SessionHelper.getLoginId(activity.context));
        return map;
    }

    public CreateDepositRequest(CreateDepositActivity activity, String url, Response.Listener<String> responseListener, ErrorListener errorListener) {
        // Method code 0 is Volley's GET.
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }
}
