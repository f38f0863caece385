/*
 * Volley GET request to a fixed plan-list endpoint whose headers come from SessionHelper, using
 * the CreateDepositActivity's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class RdFillPlanRequest extends com.android.volley.toolbox.StringRequest {
    public final CreateDepositActivity activity;

    public RdFillPlanRequest(CreateDepositActivity createDepositActivity, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, with no body or parameters.
        super(0, "http://members-api.example/android.asmx/RdFillPlan", listener, errorListener);
        this.activity = createDepositActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        // Unlike the other requests in this package, LoginId comes from getAlternateLoginId rather
        // than getLoginId; Volley reads these headers when it sends the request.
        hashMap.put("LoginId", SessionHelper.getAlternateLoginId(this.activity.context));
        return hashMap;
    }
}
