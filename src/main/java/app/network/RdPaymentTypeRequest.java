/*
 * GET request to the payment-type endpoint for the open-RD screen. It targets the same endpoint as
 * DdPaymentTypeRequest, but reads the three session headers through SessionHelper with
 * OpenRdByMember's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RdPaymentTypeRequest extends com.android.volley.toolbox.StringRequest {

    public final OpenRdByMember screen;

    public RdPaymentTypeRequest(OpenRdByMember member, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so the fixed URL and the headers make up the whole request.
        super(0, "http://members.example/android.asmx/FillPaymentType", listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        params.put("LoginId", SessionHelper.getLoginId(screen.context));
        return params;
    }
}
