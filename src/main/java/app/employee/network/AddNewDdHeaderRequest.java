/*
 * GET string request for the add-DD screen whose one change to Volley's StringRequest is a header
 * map built from the current session. The three values are read through the screen's context each
 * time Volley asks for headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewDdHeaderRequest extends StringRequest {

    public final AddNewDDActivity activity;

    public AddNewDdHeaderRequest(AddNewDDActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET constant, so any query data must already be encoded in url.
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> loginParams = new HashMap<>();
        // Session values are fetched when Volley builds the request, not when this object is
        // constructed, so a change in between is picked up; LoginType is turned into text with
        // String.valueOf.
        loginParams.put("HeaderAuthName",SessionHelper.getHeaderAuthName(activity.context));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        loginParams.put("LoginId", SessionHelper.getLoginId(activity.context));
        return loginParams;
    }
}
