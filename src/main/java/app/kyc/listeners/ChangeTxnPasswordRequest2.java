/*
 * Volley POST request that submits a new transaction password together with a one-time code for
 * the logged-in member. The body pairs the member code from the session with the trimmed text of
 * the activity's new-password field and the code passed in, and the headers carry the session's
 * auth name, login type and member id.
 */
package app.kyc.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;
import session.SessionHelper;

public final class ChangeTxnPasswordRequest2 extends StringRequest {
    public final TransactionPasswordResetActivity activity;
    public final String otp;

    public ChangeTxnPasswordRequest2(TransactionPasswordResetActivity txnPasswordResetActivity, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map returned by getParams is form-encoded into the
        // request body.
        super(1, "https://api.memberportal.example/api/Masters/Change_TxnPassword", listener, errorListener);
        this.activity = txnPasswordResetActivity;
        this.otp = str;
    }

    // Request body parameters.
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> memberData = new HashMap<>();
        String memberCode = SessionHelper.getMemberCode(this.activity.getContext());
        memberData.put("MemberCode", memberCode);
        // Read when Volley builds the body rather than at construction, so it takes the field's
        // text at send time, with leading and trailing spaces trimmed.
        memberData.put("Password", StringsKt.trim((CharSequence) this.activity.getNewPassword().getText().toString()).toString());
        memberData.put("OTP", this.otp);
        return memberData;
    }

    // Request headers.
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headerData = new HashMap<>();
        String authName = SessionHelper.getAuthName(this.activity.getContext());
        headerData.put("HeaderAuthName", authName);
        headerData.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.getContext())));
        String memberId = SessionHelper.getMemberId(this.activity.getContext());
        headerData.put("LoginId", memberId);
        return headerData;
    }
}
