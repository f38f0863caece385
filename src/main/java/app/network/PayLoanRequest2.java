/*
 * Volley GET request to a URL supplied by the caller for Pay_Loan_Activity, with session headers
 * that SessionHelper reads through that activity's activity field.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayLoanRequest2 extends com.android.volley.toolbox.StringRequest {
    public final Pay_Loan_Activity activity;

    public PayLoanRequest2(Pay_Loan_Activity payLoanActivity, String str, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET; the caller passes the full URL.
        super(0, str, listener, errorListener);
        this.activity = payLoanActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Rebuilt on each send by Volley, so the headers follow the current session; LoginType is
        // converted with String.valueOf.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.activity));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.activity.activity));
        return hashMap;
    }
}
