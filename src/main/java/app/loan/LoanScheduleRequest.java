/*
 * Volley POST request for a member's loan installment schedule, with login details in headers and
 * member and loan ids as form parameters, all read from the session through the host activity's
 * context on each call.
 */
package app.loan;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import session.SessionHelper;

public final class LoanScheduleRequest extends StringRequest {

    public final LoanSchedulePaymentActivity activity;
    public final String loanId;

    public LoanScheduleRequest(LoanSchedulePaymentActivity activity, String loanId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // 1 selects the POST method
        super(1, "https://api.lender.example/api/Masters/GetMemberLoanInstall_Schedule", listener, errorListener);
        this.activity = activity;
        this.loanId = loanId;
    }

    @Override
    public final Map<String, String> getHeaders()
    {
        // Three headers: the session auth name, the login type as text, and the member id as
        // LoginId; a null auth name or member id makes the Kotlin check throw when Volley asks for
        // headers.
        Map<String, String> headers = new HashMap<String, String>();
        String authName = SessionHelper.getAuthName(activity.getContext());
        Intrinsics.checkNotNullExpressionValue(authName, "getAuthName(context)");
        headers.put("HeaderAuthName", authName);
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.getContext())));
        String memberId = SessionHelper.getMemberId(activity.getContext());
        Intrinsics.checkNotNullExpressionValue(memberId, "getMemberId(context)");
        headers.put("LoginId", memberId);
        return headers;
    }

    //Pass Your Parameters here
    @Override
    public final Map<String, String> getParams()
    {
        // Volley encodes these as the POST body; a null loanId passes construction but throws
        // here, when the body is built.
        Map<String, String> params = new HashMap<String, String>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        Intrinsics.checkNotNullExpressionValue(memberId, "getMemberId(context)");
        params.put("MemberId", memberId);
        String loanId = this.loanId;
        Intrinsics.checkNotNull(loanId);
        params.put("LoanId", loanId);
        return params;
    }
}
