/*
 * GET string request to the fixed FillPaymode endpoint for OpenRdByMember; the caller supplies the
 * listeners, and the three session values are built as a parameter map.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

// ─── OpenRdByMember ───────────────────────────────────────────────────────────

public final class OpenRdPaymodeRequest extends StringRequest {

    public final OpenRdByMember member;

    /**
     * Values come from SessionHelper with the member's context; LoginType is converted to text.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getAuthName(member.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(member.context)));
        map.put("LoginId", SessionHelper.getLoginId(member.context));
        return map;
    }

    public OpenRdPaymodeRequest(OpenRdByMember member, Response.Listener<String> responseListener, ErrorListener errorListener) {
        // Method code 0 is Volley's GET; the URL is fixed here.
        super(0, "https://members.example/android.asmx/FillPaymode", responseListener, errorListener);
        this.member = member;
    }
}
