/*
 * Builds the GET request that saves a no-EMI payment, so every value must be in the noEmipayment
 * URI; the headers carry the session's auth name, login type and login id from SessionHelper.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class NoEmiSaveRequest extends StringRequest {
    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiSaveRequest(MemberPolicyPayNoEmiActivity activity, String noEmipayment, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, noEmipayment, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The map is rebuilt each time Volley asks for headers and reads the current session
        // values; LoginType goes through String.valueOf because header values must be strings.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return params;
    }
}
