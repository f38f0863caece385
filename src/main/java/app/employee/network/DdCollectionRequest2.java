/*
 * Sends a GET to a caller-supplied URL for the DD collection screen, with the session's auth name,
 * login type and login id as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.DdCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class DdCollectionRequest2 extends StringRequest {
    /**
     * Provides activityContext for the session lookups in getHeaders.
     */
    public final DdCollection collection;

    public DdCollectionRequest2(DdCollection collection, String url,
                                Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.collection= collection;

    }

    /**
     * The headers are built from the session as it stands when Volley sends the request.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activityContext));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activityContext)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.activityContext));
        return headers;
    }
}
