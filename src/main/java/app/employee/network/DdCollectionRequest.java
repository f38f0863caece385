/*
 * GET string request for the DD collection screen that adds the session's auth name, login type
 * and login id as headers. Each value is read through the screen's activityContext whenever Volley
 * asks for headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.DdCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class DdCollectionRequest extends StringRequest {
    public final DdCollection collection;

    public DdCollectionRequest(DdCollection collection, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so any query data must already be part of url.
        super(0, url, listener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> loginParams = new HashMap<>();
        // A new map is built on every call, so the headers follow the session as it is when the
        // request goes out; LoginType is stored as text.
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activityContext));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activityContext)));
        loginParams.put("LoginId", SessionHelper.getLoginId(collection.activityContext));
        return loginParams;
    }
}
