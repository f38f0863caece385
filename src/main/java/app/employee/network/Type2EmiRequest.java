/*
 * Volley GET request (method 0) to a URL the caller supplies for the Type2EmiCollection screen,
 * sending the three session headers and no body.
 */
package app.employee.network;

import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import com.android.volley.Response;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Type2EmiRequest extends StringRequest {
    public final Type2EmiCollection collection;

    public Type2EmiRequest(Type2EmiCollection collection, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.collection = collection;
    }

    /**
     * Built anew each time Volley asks for it, from SessionHelper through the screen's activity
     * field.
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        params.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return params;
    }
}
