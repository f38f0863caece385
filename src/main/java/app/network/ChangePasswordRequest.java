/*
 * Builds a Volley POST to the change-password endpoint. Its form parameters are the member code,
 * the OTP and the new password, read from the activity's input fields and each trimmed.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import kotlin.text.StringsKt;

public final class ChangePasswordRequest extends StringRequest {

    public final ChangePasswordActivity activity;

    public ChangePasswordRequest(ChangePasswordActivity activity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's POST, so the map from getParams is sent as a form-encoded
        // body.
        super(1, "https://api.member-portal.example/api/Masters/Change_Password", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The fields are read when Volley asks for the body, not at construction, so an edit made
        // before sending is included; " abc " is sent as "abc".
        params.put("MemberCode", StringsKt.trim((CharSequence) activity.getEtMemberCode().getText().toString()).toString());
        params.put("OTP", StringsKt.trim((CharSequence) activity.getEtRecOtp().getText().toString()).toString());
        params.put("Password", StringsKt.trim((CharSequence) activity.getEtNewPassword().getText().toString()).toString());
        return params;
    }
}
