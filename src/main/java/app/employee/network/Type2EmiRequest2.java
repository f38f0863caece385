/*
 * GET request (method 0) for Type2EmiCollection with a caller-given URL and listeners. It attaches
 * three session headers when Volley sends it.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Type2EmiRequest2 extends StringRequest {

    public final Type2EmiCollection activity;

    public Type2EmiRequest2(Type2EmiCollection activity, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(0, str, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.activity));
        // The login type is turned into text with String.valueOf because headers are String
        // values.
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return hashMap;
    }
}
