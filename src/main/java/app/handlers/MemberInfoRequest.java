/*
 * Builds a Volley POST request for the logged-in member's info. It sends the session values as
 * headers and the member id as the form body. All values come from SessionHelper through the
 * activity's context, read when Volley prepares the request. The caller's listeners receive the
 * response text or the error.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.MainActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the logged-in member's info, sending the session headers.
 */
public final class MemberInfoRequest extends StringRequest {
    public final MainActivity activity;

    public MemberInfoRequest(MainActivity activity, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's POST, which is why getParams is used as the request body.
        super(1, "https://api.member-portal.example/api/Masters/GetMemberInfo", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        MainActivity mainActivity = this.activity;
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(mainActivity.context));
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(mainActivity.context)));
        map.put("LoginId", SessionHelper.getLoginId(mainActivity.context));
        return map;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        // The member id sent in the body is the same login id that the LoginId header carries.
        map.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return map;
    }
}
