/*
 * Fetches company data for the DD form with a GET to a fixed endpoint, sending the logged-in
 * user's session values as headers; the listeners given to the constructor receive the reply or
 * the failure.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewDdCompanyRequest extends StringRequest {
    /**
     * Only its context is read, to look up the session values when the headers are built.
     */
    public final AddNewDDActivity activity;

    public AddNewDdCompanyRequest(AddNewDDActivity activity, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, "https://savings-portal.example/android.asmx/DdFilCompanyData", listener,
                errorListener);
        this.activity = activity;
    }

    /**
     * Volley asks for headers when it sends the request, so the session is read at that moment
     * rather than at construction, and a new map is built on each call.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        headers.put("LoginType",
                String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(activity.context));
        return headers;
    }
}
