/*
 * Sends a GET to a URL chosen by the caller for the DD activity, attaching the session's auth
 * name, login type and login id as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewDdRequest2 extends StringRequest {
    /**
     * Supplies the context that the session lookups in getHeaders need.
     */
    public final AddNewDDActivity activity;

    public AddNewDdRequest2(AddNewDDActivity activity, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * A new map is built each time Volley asks for headers, so the values come from the session
     * when the request is sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(activity.context));
        return headers;
    }
}
