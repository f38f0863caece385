package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.FundRequestActivity;

import prefs.SavedPrefs;

import java.util.HashMap;
import java.util.Map;

public final class PaymodeListRequest extends b2.h_2 {

    public final FundRequestActivity activity;

    public PaymodeListRequest(FundRequestActivity activity, a2.r_2.b_2 responseListener, a2.r_2.a_2 errorListener) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/Get_PaymodeList",
                responseListener,
                errorListener
        );
        this.activity = activity;
    }

    @Override
    public Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        String headerAuthName = SavedPrefs.getAuthName(activity.getContext());
        params.put("HeaderAuthName", headerAuthName);
        String loginAs = String.valueOf(SavedPrefs.getLoginAs(activity.getContext()));
        params.put("LoginType", loginAs);
        String loginId = SavedPrefs.getMemberId(activity.getContext());
        params.put("LoginId", loginId);
        return params;
    }
}
