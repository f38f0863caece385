/*
 * GET request to the FD installment-type endpoint for the open-FD screen. The URL is fixed in the
 * constructor and the listeners come from the caller. Every call carries three session headers
 * read through SessionHelper with the screen's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class FdInstallmentTypeRequest extends com.android.volley.toolbox.StringRequest {

    public final OpenFdByMember screen;

    public FdInstallmentTypeRequest(OpenFdByMember member, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so no body is sent.
        super(0, "http://members.example/android.asmx/FdFillInstallmentType", listener, errorListener);
        screen = member;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(screen.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(screen.context)));
        map.put("LoginId", SessionHelper.getLoginId(screen.context));
        return map;
    }
}
