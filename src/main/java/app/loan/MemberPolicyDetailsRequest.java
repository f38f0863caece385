package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import a2.r_2;
import b2.h_2;
import session.SessionHelper;

/**
 * Details lookup sending the current login's session values.
 */
public final class MemberPolicyDetailsRequest extends h_2 {
    public final MemberPolicyPayNoEmiActivity activity;

    public MemberPolicyDetailsRequest(MemberPolicyPayNoEmiActivity activity, String memberDetailsUri, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, memberDetailsUri, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return params;
    }
}
