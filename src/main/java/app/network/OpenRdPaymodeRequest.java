package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import http.ApiRequest.ErrorListener;
import http.ApiRequest.ResponseListener;
import requests.ApiRequest;
import session.SessionHelper;

// ─── OpenRdByMember ───────────────────────────────────────────────────────────

public final class OpenRdPaymodeRequest extends ApiRequest {

    public final OpenRdByMember member;

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        map.put("LoginId", SessionHelper.getLoginId(member.context));
        return map;
    }

    public OpenRdPaymodeRequest(OpenRdByMember member, ResponseListener responseListener, ErrorListener errorListener) {
        // The paymode endpoint is fixed here. Callers supply only the listeners.
        super(0, "https://members.example/android.asmx/FillPaymode", responseListener, errorListener);
        this.member = member;
    }
}
