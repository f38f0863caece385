package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyListActivity;

import java.util.HashMap;
import java.util.Map;

import prefs.SessionHelper;

/**
 * Requests the member's policy list. Both maps read SessionHelper each time they are built, not
 * once at construction.
 */
public final class MemberPolicyListRequest extends b2.h_2 {
    public final MemberPolicyListActivity activity;

    public MemberPolicyListRequest(MemberPolicyListActivity activity, a2.r_2.b_2 responseListener, a2.r_2.a_2 errorListener) {
        super(1, "https://api.finance-portal.example/api/Masters/GetMemberPolicyList", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        // LoginType is the session's login value turned into a string. LoginId and MemberId below
        // are the same member id.
        Map<String, String> map = new HashMap<>();
        String authName = SessionHelper.getAuthName(activity.getContext());
        map.put("HeaderAuthName", authName);
        String loginType = String.valueOf(SessionHelper.getLoginAs(activity.getContext()));
        map.put("LoginType", loginType);
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("LoginId", memberId);
        return map;
    }

    @Override
    public final Map<String, String> i() {
        Map<String, String> map = new HashMap<>();
        String memberId = SessionHelper.getMemberId(activity.getContext());
        map.put("MemberId", memberId);
        return map;
    }
}
