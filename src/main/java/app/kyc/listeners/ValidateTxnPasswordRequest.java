/*
 * Volley POST request that asks the server to validate the logged-in member before a transaction
 * password change. Its body holds only the session's member code, and its headers carry the same
 * auth name, login type and member id as ChangeTxnPasswordRequest2; Volley calls both methods
 * while sending, so they read the session at send time.
 */
package app.kyc.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class ValidateTxnPasswordRequest extends StringRequest {
    public final TransactionPasswordResetActivity activity;

    public ValidateTxnPasswordRequest(TransactionPasswordResetActivity txnPasswordResetActivity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, "https://api.memberportal.example/api/Masters/ValidateMember_TxnPassword", listener, errorListener);
        this.activity = txnPasswordResetActivity;
    }

    // Request body parameters.
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> memberData = new HashMap<>();
        String memberCode = SessionHelper.getMemberCode(this.activity.getContext());
        memberData.put("MemberCode", memberCode);
        return memberData;
    }

    // Request headers.
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headerData = new HashMap<>();
        String authName = SessionHelper.getAuthName(this.activity.getContext());
        headerData.put("HeaderAuthName", authName);
        // String.valueOf turns the session's login type into text, since header values are
        // strings.
        headerData.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.getContext())));
        String memberId = SessionHelper.getMemberId(this.activity.getContext());
        headerData.put("LoginId", memberId);
        return headerData;
    }
}
