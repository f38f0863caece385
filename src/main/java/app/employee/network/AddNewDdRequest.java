/*
 * GET string request for the add-DD screen that adds three session headers to Volley's
 * StringRequest. The header values come from SessionHelper through the screen's context, read
 * again on every getHeaders call.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewDdRequest extends StringRequest {

    public final AddNewDDActivity activity;

    public AddNewDdRequest(AddNewDDActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so no body is built and parameters belong in url.
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> loginParams = new HashMap<>();
        // A fresh map is built on each call, so nothing is shared between requests; LoginType is
        // converted to a string before it is stored.
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        loginParams.put("LoginId", SessionHelper.getLoginId(activity.context));
        return loginParams;
    }
}
