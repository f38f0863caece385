/*
 * POST request for a member's virtual beneficiary list. The headers are the session's
 * HeaderAuthName, LoginType and LoginId, and the form body sends the session member id together
 * with the cid given to the constructor. Volley builds both maps through the activity's context
 * when it sends the request.
 */
package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class VirtualBeneficiaryListRequest extends com.android.volley.toolbox.StringRequest {

    public final BeneficiaryViewActivity activity;
    public final String cid;

    public VirtualBeneficiaryListRequest(
            BeneficiaryViewActivity activity,
            String cid,
            com.android.volley.Response.Listener<String> responseListener,
            com.android.volley.Response.ErrorListener errorListener
    ) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/GetVirtualBeneficiaryList",
                responseListener,
                errorListener
        );
        this.activity = activity;
        this.cid = cid;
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

    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        body.put("MemberId", memberId);
        // String.valueOf turns a null cid into the text "null" rather than leaving the field out,
        // while the member id is put exactly as the session returns it.
        body.put("CID", String.valueOf(cid));
        return body;
    }
}
