/*
 * GET string request for Pay_Loan_Activity with a caller-supplied URL and listeners; it builds a
 * map of three session values read from the activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

// ─── Pay_Loan_Activity ────────────────────────────────────────────────────────

public final class PayLoanRequest3 extends StringRequest {

    public final Pay_Loan_Activity activity;

    /**
     * Session values are read from the Pay_Loan_Activity's activity field when the map is built;
     * LoginType becomes its string form.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        map.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return map;
    }

    public PayLoanRequest3(Pay_Loan_Activity activity, String url, Response.Listener<String> responseListener, ErrorListener errorListener) {
        // Method code 0 is Volley's GET.
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }
}
