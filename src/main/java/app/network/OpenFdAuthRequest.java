package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenFdAuthRequest extends b2.h_2 {

    public final OpenFdByMember member;

    public OpenFdAuthRequest(OpenFdByMember member, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }
}
