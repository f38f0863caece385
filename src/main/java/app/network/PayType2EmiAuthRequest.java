package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayType2EmiAuthRequest extends b2.h_2 {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiAuthRequest(Pay_Type2Emi_Activity activity, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String,String> h() {
        HashMap<String,String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return params;
    }
}
