package app.network;

import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

import api.ApiResponse;
import request.ApiRequest;
import text.InputUtils;

/**
 * Sends the member code, OTP and new password as form params, each passed through
 * InputUtils.sanitize. The fields are read when params are built. Unlike ValidateMemberRequest, it
 * sets no session headers.
 */
public final class ChangePasswordRequest extends ApiRequest {

    public final ChangePasswordActivity activity;

    public ChangePasswordRequest(ChangePasswordActivity activity, ApiResponse.ResponseListener listener, ApiResponse.ErrorListener errorListener) {
        super(1, "https://api.member-portal.example/api/Masters/Change_Password", listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("MemberCode", InputUtils.sanitize(activity.getEtMemberCode().getText().toString()).toString());
        params.put("OTP", InputUtils.sanitize(activity.getEtRecOtp().getText().toString()).toString());
        params.put("Password", InputUtils.sanitize(activity.getEtNewPassword().getText().toString()).toString());
        return params;
    }
}
