/*
 * Requests the bank list for the RD activity with a GET to a fixed endpoint, adding the session's
 * auth name, login type and login id as headers for the server.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewRdBankRequest extends StringRequest {
    /**
     * Only its context is used, for the session lookups in getHeaders.
     */
    public final AddNewRDActivity activity;

    public AddNewRdBankRequest(AddNewRDActivity activity, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, "https://savings-portal.example/android.asmx/FillBank", listener, errorListener);
        this.activity = activity;
    }

    /**
     * The headers are read from the session when Volley builds the request, not when this object
     * is created.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(activity.context));
        return headers;
    }
}
