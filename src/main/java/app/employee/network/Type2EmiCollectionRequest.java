/*
 * Sends a GET to a caller-supplied URL for the EMI collection screen, attaching the session's auth
 * name, login type and login id as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class Type2EmiCollectionRequest extends StringRequest {

    /**
     * Its activity field is the context used for the session lookups.
     */
    public final Type2EmiCollection collection;

    public Type2EmiCollectionRequest(Type2EmiCollection collection, String url,
                                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.collection= collection;
    }

    /**
     * The headers are read from the session when Volley sends the request, and a new map is built
     * on each call.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return headers;
    }
}
