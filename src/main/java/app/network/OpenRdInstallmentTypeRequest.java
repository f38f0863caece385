package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenRdInstallmentTypeRequest extends b2.h_2 {
    public final OpenRdByMember member;

    public OpenRdInstallmentTypeRequest(OpenRdByMember openRdByMember, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, "http://members-api.example/android.asmx/RdFillInstallmentType", listener, errorListener);
        this.member = openRdByMember;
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
