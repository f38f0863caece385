/*
 * Sends a GET for OldAddBeneficiaryActivity to whatever URL the caller supplies, with the auth
 * name, login type and member id headers read from the session through the activity's appContext.
 */
package app.dmr.handlers;

import session.SessionHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import java.util.HashMap;
import java.util.Map;

public final class OldBeneficiaryRequest extends StringRequest {
    public final OldAddBeneficiaryActivity activity;

    public OldBeneficiaryRequest(OldAddBeneficiaryActivity activity, String beneficiaryUrl, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so no body is posted and every parameter must already be in
        // the URL.
        super(0, beneficiaryUrl, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getAuthName(this.activity.appContext));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginAs(this.activity.appContext)));
        params.put("LoginId", SessionHelper.getMemberId(this.activity.appContext));
        return params;
    }
}
