package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class RdFillPlanRequest extends b2.h_2 {
    public final CreateDepositActivity activity;

    public RdFillPlanRequest(CreateDepositActivity createDepositActivity, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, "http://members-api.example/android.asmx/RdFillPlan", listener, errorListener);
        this.activity = createDepositActivity;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.activity.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.context)));
        hashMap.put("LoginId", SessionHelper.getAlternateLoginId(this.activity.context));
        return hashMap;
    }
}
