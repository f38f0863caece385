package app.dmr.handlers;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import prefs.SavedPrefs;

import java.util.HashMap;
import java.util.Map;

public final class VirtualBeneficiaryListRequest extends b2.h_2 {

    public final BeneficiaryViewActivity activity;
    public final String cid;

    public VirtualBeneficiaryListRequest(
            BeneficiaryViewActivity activity,
            String cid,
            a2.r_2.b_2 responseListener,
            a2.r_2.a_2 errorListener
    ) {
        super(
                1,
                "http://api.memberbank.example/api/Masters/GetVirtualBeneficiaryList",
                responseListener,
                errorListener
        );
        this.activity = activity;
        this.cid = cid;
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
        String memberId = SavedPrefs.getMemberId(activity.getContext());
        body.put("MemberId", memberId);
        body.put("CID", String.valueOf(cid));
        return body;
    }
}
