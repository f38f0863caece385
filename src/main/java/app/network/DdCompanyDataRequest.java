/*
 * Builds a Volley GET request to a fixed company-data endpoint and adds session headers, which
 * SessionHelper reads from the owning OpenDdByMember's activity.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class DdCompanyDataRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenDdByMember member;

    public DdCompanyDataRequest(OpenDdByMember openDdByMember, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET; no body or query parameters are added here.
        super(0, "http://members-api.example/android.asmx/DdFilCompanyData", listener, errorListener);
        this.member = openDdByMember;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Volley calls this when it sends the request, so the headers reflect the session at send
        // time; LoginType is turned into text with String.valueOf.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.member.activity));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.member.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.member.activity));
        return hashMap;
    }
}
