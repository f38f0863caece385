package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import a2.r_2;
import b2.h_2;
import session.SessionHelper;

/**
 * Save call carrying the current login's session values.
 */
public final class NoEmiSaveRequest extends h_2 {
    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiSaveRequest(MemberPolicyPayNoEmiActivity activity, String noEmipayment, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, noEmipayment, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        // Rebuilt on every call, so a login change is picked up by the next request.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        // The login type is turned into text because the map holds strings only.
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return params;
    }
}
