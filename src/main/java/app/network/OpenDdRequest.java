package app.network;

import a2.r_2;

import app.session.SessionHelper;

import b2.h_2;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

public final class OpenDdRequest extends h_2 {
    public final OpenDdByMember member;

    public OpenDdRequest(OpenDdByMember member, String url, r_2.b_2 listener, r_2.a_2 errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(member.activity));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        headerParams.put("LoginId", SessionHelper.getLoginId(member.activity));
        return headerParams;
    }
}
