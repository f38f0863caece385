/*
 * GET request to the URL given by the caller, carrying the HeaderAuthName, LoginType and LoginId
 * headers that SessionHelper reads from the LoanDetails screen's activityContext.
 */
package app.network;

import com.android.volley.Response;

import session.SessionHelper;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.member_activities.LoanDetails;

import java.util.HashMap;
import java.util.Map;

public final class LoanDetailsRequest extends StringRequest {
    public final LoanDetails details;

    public LoanDetailsRequest(LoanDetails details, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.details = details;
    }

    /**
     * Volley asks for headers when it sends the request, and this builds a new map each time, so
     * the current session is used. LoginType is an int written as text, for example 2 becomes "2".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(details.activityContext));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(details.activityContext)));
        headerParams.put("LoginId", SessionHelper.getLoginId(details.activityContext));
        return headerParams;
    }
}
