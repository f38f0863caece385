package app.network;

import a2.r_2;

import app.session.SessionHelper;

import b2.h_2;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayLoanRequest extends h_2 {
    public final Pay_Loan_Activity activity;

    public PayLoanRequest(Pay_Loan_Activity activity, String url, r_2.b_2 listener, r_2.a_2 errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        headerParams.put("LoginId", SessionHelper.getLoginId(activity.activity));
        return headerParams;
    }
}
