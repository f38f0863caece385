package app.network;

import a2.r_2;
import b2.h_2;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GET to a URL from the caller. The three header values are read from the session, through
 * activity.context, each time the map is built.
 */
public final class PayDdRdRequest extends h_2 {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdRequest(Pay_DD_RD_Activity activity, String url, r_2.b_2 listener,
                          r_2.a_2 errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    // request headers
    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }

}
