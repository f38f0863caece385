/*
 * GET string request for the add-RD screen that always goes to an endpoint URL fixed in the
 * constructor, so callers pass only the listeners. It carries the session's auth name, login type
 * and login id as headers, read through the screen's context.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PaymodeRequest extends StringRequest {
    public final AddNewRDActivity activity;

    public PaymodeRequest(AddNewRDActivity activity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, and the URL cannot be changed per call.
        super(0,"https://server.example/android.asmx/FillPaymode", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> loginParams = new HashMap<>();
        // The header map is rebuilt on each getHeaders call, so it follows the current session;
        // LoginType is converted with String.valueOf.
        loginParams.put("HeaderAuthName",SessionHelper.getHeaderAuthName(activity.context));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        loginParams.put("LoginId", SessionHelper.getLoginId(activity.context));
        return loginParams;
    }
}
