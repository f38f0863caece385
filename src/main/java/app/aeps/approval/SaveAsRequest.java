package app.aeps.approval;

import a2.r_2;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that submits the member's AEPS approval request.
 */
public final class SaveAsRequest extends b2.h_2 {
    public final AepsApprovalRequestActivity activity;

    public SaveAsRequest(AepsApprovalRequestActivity activity, r_2.b_2 listener, r_2.a_2 errorListener) {
        super(1, "http://api.member-portal.example/api/Masters/Save_as_Req", listener,errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.context));
        return hashMap;
    }

    @Override
    public final Map<String, String> i() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return hashMap;
    }
}
