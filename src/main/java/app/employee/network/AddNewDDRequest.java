/*
 * Sends a GET request (Volley method code 0) to the URL the caller supplies. The request carries
 * three session headers that SessionHelper reads using AddNewDDActivity's context.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class AddNewDDRequest extends StringRequest {
    public final AddNewDDActivity activity;


    public AddNewDDRequest(AddNewDDActivity addNewDDActivity, String url, Listener responseListener, ErrorListener errorListener) {
        super(0, url,responseListener,errorListener);
        this.activity=addNewDDActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The headers are rebuilt each time Volley asks for them, so they reflect the session when
        // the request goes out. LoginType goes through String.valueOf because header values must
        // be strings.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }
}
