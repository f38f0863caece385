/*
 * Volley GET request (method 0) to a URL the caller supplies for the DD_RD_Collection screen. It
 * adds the three session headers, read through that screen's activityRef.
 */
package app.employee.network;

import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import com.android.volley.Response;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DDRDCollectionRequest extends StringRequest {
    public final DD_RD_Collection collection;

    public DDRDCollectionRequest(DD_RD_Collection collection, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.collection = collection;
    }

    /**
     * Built on every call, so a change to the session before sending is picked up. The collection
     * object is used only for its activityRef.
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activityRef));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activityRef)));
        params.put("LoginId", SessionHelper.getLoginId(collection.activityRef));
        return params;
    }
}
