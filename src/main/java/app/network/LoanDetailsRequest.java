package app.network;

import a2.r_2;

import app.session.SessionHelper;

import b2.h_2;

import com.dornevia.digitalservices.member_activities.LoanDetails;

import java.util.HashMap;
import java.util.Map;

public final class LoanDetailsRequest extends h_2 {
    public final LoanDetails details;

    public LoanDetailsRequest(LoanDetails details, String url, r_2.b_2 listener, r_2.a_2 errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.details = details;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(details.activityContext));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(details.activityContext)));
        headerParams.put("LoginId", SessionHelper.getLoginId(details.activityContext));
        return headerParams;
    }
}
