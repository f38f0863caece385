package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import prefs.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DdPaymentTypeRequest extends b2.h_2 {

    public final OpenDdByMember screen;

    public DdPaymentTypeRequest(OpenDdByMember member, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, "http://members.example/android.asmx/FillPaymentType", listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.activity)));
        params.put("LoginId", SessionHelper.getLoginId(screen.activity));
        return params;
    }
}
