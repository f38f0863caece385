package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import prefs.SavedPrefs;

import java.util.HashMap;
import java.util.Map;

public final class DeleteBeneficiaryRequest extends b2.h_2 {

    public final String bid;
    public final BeneficiaryViewActivity activity;
    public DeleteBeneficiaryRequest(
            String keyValue,
            BeneficiaryViewActivity activity,
            a2.r_2.b_2 responseListener,
            a2.r_2.a_2 errorListener
    ) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/DeleteBenficiary",
                responseListener,
                errorListener
        );
        this.bid = keyValue;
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

    @Override
    public Map<String, String> i() {
        Map<String, String> body = new HashMap<>();
        body.put("BID", bid);
        String memberId = SavedPrefs.getMemberId(activity.getContext());
        body.put("MemberId", memberId);
        return body;
    }
}
