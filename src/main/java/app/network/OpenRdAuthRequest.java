package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenRdAuthRequest extends b2.h_2 {
    public final OpenRdByMember member;

    public OpenRdAuthRequest(OpenRdByMember member, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String,String > submitMap = new HashMap<>();
        submitMap.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        submitMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        submitMap.put("LoginId", SessionHelper.getLoginId(member.context));
        return submitMap;
    }
}
