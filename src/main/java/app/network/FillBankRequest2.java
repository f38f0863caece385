/*
 * Volley GET string request to a fixed FillBank service URL. It attaches the session's auth name,
 * login type and login id as headers, read through SessionHelper from the OpenDdByMember screen's
 * activity whenever Volley requests them.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class FillBankRequest2 extends com.android.volley.toolbox.StringRequest {
    public final OpenDdByMember member;

    public FillBankRequest2(OpenDdByMember member , com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET. The response and error callbacks come from the caller.
        super(0, "http://members.example/android.asmx/FillBank", listener, errorListener);
        this.member = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A fresh map per call means the values come from the session as it is when the request is
        // sent.
        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("HeaderAuthName", SessionHelper.getAuthName(member.activity));
        submitMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.activity)));
        submitMap.put("LoginId", SessionHelper.getLoginId(member.activity));
        return submitMap;
    }
}
