/*
 * Sends a Volley POST to the validate-member endpoint with the trimmed member code from the
 * change-password screen as its only form parameter. It adds the session auth name, login type and
 * member id as headers. All of these values are read through the activity when Volley builds the
 * request, not when it is constructed.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;
import kotlin.text.StringsKt;

public final class ValidateMemberRequest extends StringRequest {

    public final ChangePasswordActivity activity;

    public ValidateMemberRequest(ChangePasswordActivity activity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 1 is POST, so getParams below becomes a form-encoded body.
        super(1, "https://api.member-portal.example/api/Masters/ValidateMember", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String authName = SessionHelper.getAuthName(this.activity.getContext());
        headers.put("HeaderAuthName", authName);
        // Header values must be strings, so the login type goes through String.valueOf.
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.getContext())));
        String memberId = SessionHelper.getMemberId(this.activity.getContext());
        headers.put("LoginId", memberId);
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // StringsKt.trim removes whitespace at both ends, so " M001 " is sent as "M001"; the field
        // is read again each time Volley builds the body.
        params.put("MemberCode", StringsKt.trim((CharSequence) this.activity.getEtMemberCode().getText().toString()).toString());
        return params;
    }
}
