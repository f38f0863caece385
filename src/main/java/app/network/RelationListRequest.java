/*
 * GET request to the relation-list endpoint for UpdateProfileActivity. The URL is fixed and the
 * listeners come from the caller. Every call sends three session headers read through
 * SessionHelper with the screen's context.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RelationListRequest extends com.android.volley.toolbox.StringRequest {

    public final UpdateProfileActivity screen;

    public RelationListRequest(UpdateProfileActivity activity, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, so no body is sent.
        super(0, "http://members.example/android.asmx/RdFillRelation", listener, errorListener);
        screen = activity;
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
