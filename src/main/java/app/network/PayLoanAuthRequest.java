package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayLoanAuthRequest extends b2.h_2 {
    public final Pay_Loan_Activity activity;

    public PayLoanAuthRequest(Pay_Loan_Activity activity, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        params.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return params;
    }
}
