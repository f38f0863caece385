package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import prefs.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RdPaymentTypeRequest extends b2.h_2 {

    public final OpenRdByMember screen;

    public RdPaymentTypeRequest(OpenRdByMember member, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, "http://members.example/android.asmx/FillPaymentType", listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        params.put("LoginId", SessionHelper.getLoginId(screen.context));
        return params;
    }
}
