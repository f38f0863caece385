package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenFdRequest extends b2.h_2 {
    public final OpenFdByMember member;

    public OpenFdRequest(OpenFdByMember openFdByMember, String str, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, str, listener, errorListener);
        this.member = openFdByMember;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.member.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.member.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.member.context));
        return hashMap;
    }
}
