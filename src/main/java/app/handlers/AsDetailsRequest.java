/*
 * Builds a Volley POST request for the logged-in member's AS details. The activity passed in
 * supplies the context from which SessionHelper reads the login values. Those values are read when
 * Volley asks for the body and headers, not when the request is built. Success and failure go to
 * the two listeners given by the caller.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.MainActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the logged-in member's AS details, sending the session headers.
 */
public final class AsDetailsRequest extends StringRequest {
    public final MainActivity activity;

    public AsDetailsRequest(MainActivity activity, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's POST, so the map from getParams is sent as a form-encoded
        // body.
        super(1, "https://api.member-portal.example/api/Masters/Get_As_Details", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("MemberId", SessionHelper.getLoginId(this.activity.context));
        return map;
    }

    @Override
    public final Map<String, String> getHeaders() {
        MainActivity mainActivity = this.activity;
        HashMap<String, String> map = new HashMap<>();
        map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(mainActivity.context));
        // The login type is turned into text because Volley header values must be strings.
        map.put("LoginType", String.valueOf(SessionHelper.getLoginType(mainActivity.context)));
        map.put("LoginId", SessionHelper.getLoginId(mainActivity.context));
        return map;
    }
}
