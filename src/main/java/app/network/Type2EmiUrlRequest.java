package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import prefs.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Type2EmiUrlRequest extends b2.h_2 {

    public final Pay_Type2Emi_Activity screen;

    public Type2EmiUrlRequest(Pay_Type2Emi_Activity activity, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        screen = activity;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.activity)));
        params.put("LoginId", SessionHelper.getLoginId(screen.activity));
        return params;
    }
}
