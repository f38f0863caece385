/*
 * Sends a GET lookup to a caller-supplied URL for the RD activity, with the current user's session
 * values attached as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewRdLookupRequest extends StringRequest {
    /**
     * Supplies the context for the session lookups in getHeaders.
     */
    public final AddNewRDActivity activity;

    public AddNewRdLookupRequest(AddNewRDActivity activity, String url,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * A new header map is built on each call, from the session as it stands when Volley sends the
     * request.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        headers.put("LoginType",
                String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(activity.context));
        return headers;
    }
}
