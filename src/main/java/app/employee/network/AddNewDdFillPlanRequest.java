/*
 * Fetches plan data for the DD form with a GET to a fixed endpoint, sending the current user's
 * session values as headers; the reply and any failure go to the listeners given to the
 * constructor.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddNewDdFillPlanRequest extends StringRequest {
    /**
     * Kept only for its context, which the session lookups in getHeaders need.
     */
    public final AddNewDDActivity activity;

    public AddNewDdFillPlanRequest(AddNewDDActivity activity, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        super(Method.GET, "https://savings-portal.example/android.asmx/DdFillPlan", listener,
                errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this when it sends the request, so each header reflects the session at send
     * time.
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
