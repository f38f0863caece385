package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import prefs.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class FdInstallmentTypeRequest extends b2.h_2 {

    public final OpenFdByMember screen;

    public FdInstallmentTypeRequest(OpenFdByMember member, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, "http://members.example/android.asmx/FdFillInstallmentType", listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.activity));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.activity)));
        map.put("LoginId", SessionHelper.getLoginId(screen.activity));
        return map;
    }
}
