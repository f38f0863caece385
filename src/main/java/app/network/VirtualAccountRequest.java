package app.network;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class VirtualAccountRequest extends b2.h_2 {
    public final VirtualAccount account;

    public VirtualAccountRequest(VirtualAccount virtualAccount, String str, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, str, listener, errorListener);
        this.account = virtualAccount;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.account.activity));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.account.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.account.activity));
        return hashMap;
    }
}
