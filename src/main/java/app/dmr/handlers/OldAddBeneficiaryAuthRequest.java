/*
 * GET request tied to the older add beneficiary screen and sent to a URL given by the caller. Its
 * only addition to a plain StringRequest is the set of session headers, HeaderAuthName, LoginType
 * and LoginId, read through the activity's appContext.
 */
package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class OldAddBeneficiaryAuthRequest extends com.android.volley.toolbox.StringRequest {

    public final OldAddBeneficiaryActivity activity;

    public OldAddBeneficiaryAuthRequest(
            OldAddBeneficiaryActivity activity,
            String url,
            com.android.volley.Response.Listener<String> responseListener,
            com.android.volley.Response.ErrorListener errorListener
    ) {
        // Method 0 is GET and there is no getParams override, so all inputs travel in url.
        super(0, url , responseListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String headerAuthName = SessionHelper.getAuthName(activity.appContext);
        params.put("HeaderAuthName", headerAuthName);
        String loginAs = String.valueOf(SessionHelper.getLoginAs(activity.appContext));
        params.put("LoginType", loginAs);
        String loginId = SessionHelper.getMemberId(activity.appContext);
        params.put("LoginId", loginId);
        return params;
    }
}
