package app.handlers;

import a2.r_2;
import b2.h_2;

import com.dornevia.digitalservices.MainActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the logged-in member's AS details, sending the session headers.
 */
public final class AsDetailsRequest extends h_2 {
    public final MainActivity activity;

    public AsDetailsRequest(MainActivity activity, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        // Method code 1 and the fixed endpoint go to the parent request; the listeners receive its
        // result.
        super(1, "https://api.member-portal.example/api/Masters/Get_As_Details", responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * MemberId reuses the login id, so it always equals the LoginId value sent by h().
     */
    @Override
    public final Map<String, String> i() {
        HashMap<String, String> map = new HashMap<>();
        map.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return map;
    }

    /**
     * Values are read from the session on each call; String.valueOf turns the login type into a
     * string map value.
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
}
