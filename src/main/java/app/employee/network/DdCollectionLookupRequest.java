/*
 * Sends a GET lookup to a caller-supplied URL for the DD collection screen, attaching the
 * logged-in user's auth name, login type and login id as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.DdCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class DdCollectionLookupRequest extends StringRequest {
    /**
     * Only its activityContext is used, for the session lookups.
     */
    public final DdCollection collection;

    public DdCollectionLookupRequest(DdCollection collection, String url,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.collection = collection;
    }

    /**
     * Volley requests the headers when it sends, so the session values are read at that time and a
     * new map is built on each call.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activityContext));
        headers.put("LoginType",
                String.valueOf(SessionHelper.getLoginType(collection.activityContext)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.activityContext));
        return headers;
    }
}
