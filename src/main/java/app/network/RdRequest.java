package app.network;

import a2.r_2;

import app.session.SessionHelper;

import b2.h_2;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

public final class RdRequest extends h_2 {
    public final OpenRdByMember member;

    public RdRequest(OpenRdByMember member, String url, r_2.b_2 listener, r_2.a_2 errorListener) {
        // GET
        super(0, url, listener, errorListener);
        this.member = member;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        headerParams.put("LoginId", SessionHelper.getLoginId(member.context));
        return headerParams;
    }
}
