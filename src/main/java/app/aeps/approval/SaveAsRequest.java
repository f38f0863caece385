/*
 * Sends the same headers and body as MemberDetailsRequest but posts to the save endpoint; only the
 * endpoint and the listeners differ. Volley calls getHeaders and getParams at send time, so
 * session values are read then, not at construction.
 */
package app.aeps.approval;

import com.android.volley.Response;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that submits the member's AEPS approval request.
 */
public final class SaveAsRequest extends com.android.volley.toolbox.StringRequest {
    public final AepsApprovalRequestActivity activity;

    public SaveAsRequest(AepsApprovalRequestActivity activity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, "http://api.member-portal.example/api/Masters/Save_as_Req", listener,errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.context));
        return hashMap;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        // The only form field is the member id, taken from the login id.
        hashMap.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return hashMap;
    }
}
