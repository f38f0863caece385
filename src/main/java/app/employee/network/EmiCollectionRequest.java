/*
 * GET string request for the type-2 EMI screen that sends the session's auth name, login type and
 * login id as headers. The values are read through the screen's activity field when Volley
 * requests the headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class EmiCollectionRequest extends StringRequest {
    public final Type2EmiCollection collection;

    public EmiCollectionRequest(Type2EmiCollection collection, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so the caller puts all query data into url.
        super(0, url, listener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> loginParams = new HashMap<>();
        // A fresh map per call means the headers reflect the session at send time; LoginType is
        // converted to a string before it is stored.
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        loginParams.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return loginParams;
    }
}
