package app.loan;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.HashMap;
import java.util.Map;

import prefs.SessionHelper;

/**
 * Request for the no-EMI payment screen. Its session values come from the activity's context field
 * rather than getContext().
 */
public final class PolicyNoEmiRequest extends b2.h_2 {
    public final MemberPolicyPayNoEmiActivity activity;
    public PolicyNoEmiRequest(MemberPolicyPayNoEmiActivity activity, String url, a2.r_2.b_2 responseListener, a2.r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        // It sends the same three keys as the other requests. There is no MemberId parameter map.
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(activity.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginAs(activity.context)));
        map.put("LoginId", SessionHelper.getMemberId(activity.context));
        return map;
    }
}
