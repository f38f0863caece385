/*
 * Volley GET request for Pay_Type2Emi_Activity. The caller supplies the URL and callbacks, and the
 * session headers are read through the activity's own activity field.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class PayType2EmiRequest extends StringRequest {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiRequest(Pay_Type2Emi_Activity activity, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() {
        // The header map is rebuilt per call from SessionHelper; LoginType is converted to text
        // with String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return params;
    }
}
