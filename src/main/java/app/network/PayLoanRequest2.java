package app.network;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class PayLoanRequest2 extends b2.h_2 {
    public final Pay_Loan_Activity activity;

    public PayLoanRequest2(Pay_Loan_Activity payLoanActivity, String str, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, str, listener, errorListener);
        this.activity = payLoanActivity;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.activity.context));
        return hashMap;
    }
}
