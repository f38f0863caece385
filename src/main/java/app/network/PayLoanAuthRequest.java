/*
 * Builds a GET request for Pay_Loan_Activity. Each time Volley asks for headers, it adds
 * HeaderAuthName, LoginType and LoginId, read through SessionHelper from that activity's own
 * activity field.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayLoanAuthRequest extends com.android.volley.toolbox.StringRequest {
    public final Pay_Loan_Activity activity;

    public PayLoanAuthRequest(Pay_Loan_Activity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.activity));
        // LoginType goes through String.valueOf because header values must be strings.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return params;
    }
}
