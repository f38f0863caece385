package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import prefs.SavedPrefs;

import java.util.HashMap;
import java.util.Map;

public final class OldAddBeneficiaryRequest extends b2.h_2 {
    public final OldAddBeneficiaryActivity activity;

    public OldAddBeneficiaryRequest(
            OldAddBeneficiaryActivity activity,
            String url,
            a2.r_2.b_2 responseListener,
            a2.r_2.a_2 errorListener
    ) {
        super(0, url , responseListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        String headerAuthName = SavedPrefs.getAuthName(activity.appContext);
        params.put("HeaderAuthName", headerAuthName);
        String loginAs = String.valueOf(SavedPrefs.getLoginAs(activity.appContext));
        params.put("LoginType", loginAs);
        String loginId = SavedPrefs.getMemberId(activity.appContext);
        params.put("LoginId", loginId);
        return params;
    }
}
