/*
 * GET request (method 0) for AddNewDDActivity. The caller supplies the URL and both listeners, and
 * the request attaches three session headers each time it is sent.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class AddNewDdRequest3 extends StringRequest {

    public final AddNewDDActivity activity;

    public AddNewDdRequest3(AddNewDDActivity activity, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(0, str, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        // String.valueOf turns the login type into text because every header value must be a
        // String.
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.context));
        return hashMap;
    }
}
