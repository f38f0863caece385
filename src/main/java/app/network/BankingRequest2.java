package app.network;

import a2.r_2;
import b2.h_2;
import com.dornevia.digitalservices.member_activities.Banking;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GET to a URL from the caller. Header values come from the session through banking.context and
 * are read each time the map is built.
 */
public final class BankingRequest2 extends h_2 {
    public final Banking banking;

    public BankingRequest2(Banking banking, String url, r_2.b_2 listener,
                          r_2.a_2 errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.banking = banking;
    }

    // request headers
    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(banking.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(banking.context)));
        params.put("LoginId", SessionHelper.getLoginId(banking.context));
        return params;
    }

}
