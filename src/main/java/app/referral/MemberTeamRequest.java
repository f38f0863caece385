/*
 * Builds a GET string request for the member team screen. Its headers carry the session's auth
 * name, login type and login id, read from SessionHelper through the activity's context. The
 * response and the error go to the listeners passed in.
 */
package app.referral;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.income_report.MemberTeamActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class MemberTeamRequest extends StringRequest {
    public final MemberTeamActivity activity;

    public MemberTeamRequest(MemberTeamActivity activity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener){
        super(Request.Method.GET, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> headers = new HashMap<>();

        // The header values are read from the session when Volley asks for the headers, not when
        // the request is built.
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getLoginId(activity.context));

        return  headers;
    }
}
