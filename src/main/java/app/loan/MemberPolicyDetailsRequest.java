/*
 * Builds the GET request for member details with the same three SessionHelper headers (auth name,
 * login type, login id), taken from the activity's context; results go to the listeners passed in.
 */
package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class MemberPolicyDetailsRequest extends StringRequest {
    public final MemberPolicyPayNoEmiActivity activity;

    public MemberPolicyDetailsRequest(MemberPolicyPayNoEmiActivity activity, String memberDetailsUri, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET; the activity reference is kept only to reach its context when
        // the headers are built.
        super(0, memberDetailsUri, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return params;
    }
}
