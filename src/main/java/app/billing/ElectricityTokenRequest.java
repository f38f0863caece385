/*
 * A GET request in the electricity flow that carries the session's auth name, login type and login
 * id in its headers. Volley asks for the headers only at send time, so SessionHelper is queried
 * then rather than at construction.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import session.SessionHelper;

public final class ElectricityTokenRequest extends StringRequest {

    public final ElectricityPaymentActivity activity;

    /**
     * Method 0 selects GET; the URL and both listeners come from the caller.
     */
    public ElectricityTokenRequest(ElectricityPaymentActivity activity, String url, Response.Listener<String> responseListener, ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(this.activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return headers;
    }
}
