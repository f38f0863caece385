/*
 * GET request (method 0) for AddNewRDActivity. The URL and both listeners come from the caller,
 * and three session headers are added when Volley sends it.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class AddNewRdAltUrlRequest extends StringRequest {

    public final AddNewRDActivity activity;

    public AddNewRdAltUrlRequest(AddNewRDActivity activity, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(0, str, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        // String.valueOf is needed because header values must be Strings.
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.context));
        return hashMap;
    }
}
