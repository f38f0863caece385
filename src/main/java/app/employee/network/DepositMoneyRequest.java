/*
 * GET request (method 0) for DepositMoneyActivity. The caller supplies the URL and both listeners,
 * and three session headers are added when it is sent.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DepositMoneyRequest extends StringRequest {

    public final DepositMoneyActivity activity;

    public DepositMoneyRequest(DepositMoneyActivity activity, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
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
