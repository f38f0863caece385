package app.network;

import a2.r_2;

import app.session.SessionHelper;

import b2.h_2;

import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.util.HashMap;
import java.util.Map;

public final class MemberInfoRequest extends h_2 {
    public final SplashScreen screen;

    public MemberInfoRequest(SplashScreen screen, r_2.b_2 listener, r_2.a_2 errorListener) {
        // POST
        super(1, "http://api.bank.example/api/Masters/GetMemberInfo", listener, errorListener);
        this.screen = screen;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("HeaderAuthName", SessionHelper.getAuthName(screen.context));
        headerParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        headerParams.put("LoginId", SessionHelper.getLoginId(screen.context));
        return headerParams;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("MemberId", SessionHelper.getLoginId(screen.context));
        return bodyParams;
    }
}
