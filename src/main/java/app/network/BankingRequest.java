package app.network;

import com.dornevia.digitalservices.member_activities.Banking;

import prefs.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class BankingRequest extends b2.h_2 {

    public final Banking screen;

    public BankingRequest(Banking banking, String url, a2.r_2.b_2 responseListener, a2.r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
        this.screen = banking;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.screen.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.screen.context)));
        params.put("LoginId", SessionHelper.getLoginId(this.screen.context));
        return params;
    }
}
