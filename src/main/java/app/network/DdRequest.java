package app.network;

import a2.r_2;
import b2.h_2;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GET to a URL from the caller. Header values come from the session through member.activity and
 * are read each time the map is built.
 */
public final class DdRequest extends h_2 {
    public final OpenDdByMember member;

    public DdRequest(OpenDdByMember member, String url, r_2.b_2 listener,
                     r_2.a_2 errorListener) {
        // 0 = GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    // request headers
    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        params.put("LoginId", SessionHelper.getLoginId(member.activity));
        return params;
    }

}
