package app.network;

import com.dornevia.digitalservices.member_activities.AddMoneySavingAcc;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class AddMoneyAuthRequest extends b2.h_2 {
    public final AddMoneySavingAcc acc;

    public AddMoneyAuthRequest(AddMoneySavingAcc acc, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.acc = acc;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(acc.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(acc.activity)));
        params.put("LoginId", SessionHelper.getLoginId(acc.activity));
        return params;
    }
}
