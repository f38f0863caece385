/*
 * POST request that submits a member fund request. Headers come from the session, as in the other
 * requests. The form body combines the session member id with the amount, reference number,
 * selected pay mode and referenceType read from FundRequestActivity. Volley builds the body when
 * the request is sent, so it uses the field values present at that moment, not when the object was
 * created.
 */
package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.FundRequestActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class MemberFundRequest extends com.android.volley.toolbox.StringRequest {

    public final FundRequestActivity activity;

    public MemberFundRequest(
            FundRequestActivity activity,
            com.android.volley.Response.Listener<String> responseListener,
            com.android.volley.Response.ErrorListener errorListener
    ) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/Member_Fund_Request",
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

    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        body.put("MemberId", memberId);
        body.put(
                "RequestAmount",
                kotlin.text.StringsKt.trim((CharSequence) activity.getEtAmount().getText().toString()).toString()
        );
        body.put("PaymodeId", String.valueOf(activity.selectedMode));
        body.put(
                "ReferenceNo",
                kotlin.text.StringsKt.trim((CharSequence) activity.getEtReferenceNumber().getText().toString()
                ).toString()
        );
        // The ReferenceDate field carries the activity's referenceType value.
        body.put("ReferenceDate", activity.referenceType);
        return body;
    }
}
