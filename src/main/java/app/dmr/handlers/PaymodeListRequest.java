/*
 * POST request that fetches the list of pay modes for the fund request screen. It sends no form
 * fields, only the three session headers read through the activity's context, and the response
 * listener passed in handles the reply.
 */
package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.FundRequestActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class PaymodeListRequest extends com.android.volley.toolbox.StringRequest {

    public final FundRequestActivity activity;

    public PaymodeListRequest(FundRequestActivity activity, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/Get_PaymodeList",
                responseListener,
                errorListener
        );
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String headerAuthName = SessionHelper.getAuthName(activity.getContext());
        params.put("HeaderAuthName", headerAuthName);
        String loginAs = String.valueOf(SessionHelper.getLoginAs(activity.getContext()));
        params.put("LoginType", loginAs);
        String loginId = SessionHelper.getMemberId(activity.getContext());
        params.put("LoginId", loginId);
        return params;
    }
}
