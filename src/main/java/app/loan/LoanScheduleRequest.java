package app.loan;

import a2.r_2;

import b2.h_2;

import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;

import java.util.HashMap;
import java.util.Map;

import n2.q_2;

import session.SessionHelper;

/**
 * Requests one loan's instalment schedule; headers and parameters are read from the session each
 * time they are built, not stored with the request.
 */
public final class LoanScheduleRequest extends h_2 {

    public final LoanSchedulePaymentActivity activity;
    public final String loanId;

    public LoanScheduleRequest(LoanSchedulePaymentActivity activity, String loanId, r_2.b_2 listener, r_2.a_2 errorListener) {
        // 1 selects the POST method
        super(1, "https://api.lender.example/api/Masters/GetMemberLoanInstall_Schedule", listener, errorListener);
        this.activity = activity;
        this.loanId = loanId;
    }

    @Override
    public final Map<String, String> h()
    {
        // All three headers come from the stored session, with LoginType sent as its decimal
        // string.
        Map<String, String> headers = new HashMap<String, String>();
        String authName = SessionHelper.getAuthName(activity.getContext());
        q_2.f(authName, "getAuthName(context)");
        headers.put("HeaderAuthName", authName);
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.getContext())));
        String memberId = SessionHelper.getMemberId(activity.getContext());
        q_2.f(memberId, "getMemberId(context)");
        headers.put("LoginId", memberId);
        return headers;
    }

    //Pass Your Parameters here
    @Override
    public final Map<String, String> i()
    {
        Map<String, String> params = new HashMap<String, String>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        q_2.f(memberId, "getMemberId(context)");
        // The member id goes out both as the LoginId header and as this parameter.
        params.put("MemberId", memberId);
        String loanId = this.loanId;
        q_2.e(loanId);
        params.put("LoanId", loanId);
        return params;
    }
}
