package app.network;

import a2.r_2;
import b2.h_2;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GET to a fixed endpoint with no parameters besides the session headers. Those headers are read
 * through member.context each time the map is built.
 */
public final class FdPaymodeRequest extends h_2 {
    public final OpenFdByMember member;

    public FdPaymodeRequest(OpenFdByMember member, r_2.b_2 listener,
                            r_2.a_2 errorListener) {
        // 0 = GET
        super(0, "https://memberservices.example/android.asmx/FillPaymode", listener, errorListener);
        this.member = member;
    }

    // request headers
    @Override
    public final Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(member.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        params.put("LoginId", SessionHelper.getLoginId(member.context));
        return params;
    }

}
