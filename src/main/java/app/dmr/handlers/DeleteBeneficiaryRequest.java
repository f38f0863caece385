/*
 * POST request that deletes one beneficiary. The session supplies the three auth headers and the
 * member id, and the constructor's keyValue becomes the BID form field. Volley calls getHeaders
 * and getParams at send time, so session values are read then, not at construction.
 */
package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DeleteBeneficiaryRequest extends com.android.volley.toolbox.StringRequest {

    public final String bid;
    public final BeneficiaryViewActivity activity;
    public DeleteBeneficiaryRequest(
            String keyValue,
            BeneficiaryViewActivity activity,
            com.android.volley.Response.Listener<String> responseListener,
            com.android.volley.Response.ErrorListener errorListener
    ) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/DeleteBenficiary",
                responseListener,
                errorListener
        );
        this.bid = keyValue;
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String headerAuthName = SessionHelper.getAuthName(activity.getContext());
        params.put("HeaderAuthName", headerAuthName);
        // The login type is turned into text with String.valueOf before it goes into the header
        // map.
        String loginAs = String.valueOf(SessionHelper.getLoginAs(activity.getContext()));
        params.put("LoginType", loginAs);
        String loginId = SessionHelper.getMemberId(activity.getContext());
        params.put("LoginId", loginId);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<>();
        body.put("BID", bid);
        String memberId = SessionHelper.getMemberId(activity.getContext());
        body.put("MemberId", memberId);
        return body;
    }
}
