/*
 * A GET request for the electricity flow that attaches the signed-in user's session headers.
 * Volley calls getHeaders when it sends the request, so the values are read from SessionHelper at
 * that moment rather than when the request is built.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import session.SessionHelper;

public final class ElectricityAuthRequest extends StringRequest {

    public final ElectricityPaymentActivity activity;

    /**
     * Method 0 is Volley's GET; the caller supplies the full URL, including any query string.
     */
    public ElectricityAuthRequest(ElectricityPaymentActivity activity, String url, Response.Listener<String> responseListener, ErrorListener errorListener) {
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
