package app.handlers;

import a2.r_2;
import b2.h_2;

import com.dornevia.digitalservices.MainActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the logged-in member's info, sending the session headers.
 */
public final class MemberInfoRequest extends h_2 {
    public final MainActivity activity;

    public MemberInfoRequest(MainActivity activity, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        // Same endpoint host and method code as AsDetailsRequest; only the path differs.
        super(1, "https://api.member-portal.example/api/Masters/GetMemberInfo", responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Session values are read on each call; the login type passes through String.valueOf to fit
     * the string map.
     */
    @Override
    public final Map<String, String> h() {
        MainActivity mainActivity = this.activity;
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(mainActivity.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(mainActivity.context)));
        map.put("LoginId", SessionHelper.getLoginId(mainActivity.context));
        return map;
    }

    @Override
    public final Map<String, String> i() {
        HashMap<String, String> map = new HashMap<>();
        map.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return map;
    }
}
