/*
 * Sends a Volley GET to a URL the caller passes in, for the profile screen. The session auth name,
 * login type and member id are added as headers, read through the profile activity's activity
 * field whenever Volley asks for headers.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.SessionHelper;

public final class ProfileRequest extends StringRequest {

    public final ProfileActivity activity;

    public ProfileRequest(ProfileActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method code 0 is GET, so no body is sent.
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(activity.activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.activity)));
        headers.put("LoginId", SessionHelper.getMemberId(activity.activity));
        return headers;
    }
}
