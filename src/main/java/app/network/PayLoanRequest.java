/*
 * GET request to a caller-supplied URL that attaches the HeaderAuthName, LoginType and LoginId
 * headers, read through SessionHelper from the activity field of Pay_Loan_Activity.
 */
package app.network;

import com.android.volley.Response;

import session.SessionHelper;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayLoanRequest extends StringRequest {
    public final Pay_Loan_Activity activity;

    public PayLoanRequest(Pay_Loan_Activity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley fetches headers when it sends the request, and a new map is made each time, so the
     * current session is used. LoginType is an int turned into text, for example 2 becomes "2".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        headerParams.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return headerParams;
    }
}
