/*
 * Volley GET request to a fixed installment-type endpoint whose headers SessionHelper fills from
 * the OpenRdByMember's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class OpenRdInstallmentTypeRequest extends com.android.volley.toolbox.StringRequest {
    public final OpenRdByMember member;

    public OpenRdInstallmentTypeRequest(OpenRdByMember openRdByMember, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, and the URL is fixed, with no parameters added.
        super(0, "http://members-api.example/android.asmx/RdFillInstallmentType", listener, errorListener);
        this.member = openRdByMember;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Volley calls this when it sends the request, so the header values reflect the current
        // session; LoginType becomes text through String.valueOf.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(this.member.context));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.member.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(this.member.context));
        return hashMap;
    }
}
