package app.network;

import com.dornevia.digitalservices.member_activities.LoanAccount;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class LoanAccountAuthRequest extends b2.h_2 {
    public final LoanAccount account;

    public LoanAccountAuthRequest(LoanAccount account, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.account = account;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(account.activityContext));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(account.activityContext)));
        params.put("LoginId", SessionHelper.getLoginId(account.activityContext));
        return params;
    }
}
