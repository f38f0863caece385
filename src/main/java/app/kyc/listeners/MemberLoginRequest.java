/*
 * Builds the password-login POST for a member, with a form body that carries the code and password
 * the user typed on the mobile-register screen. Unlike the other requests in this package, it adds
 * no session headers.
 */
package app.kyc.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import java.util.HashMap;
import java.util.Map;

public final class MemberLoginRequest extends StringRequest {
    public final UserMobileRegisterActivity activity ;

    public MemberLoginRequest(UserMobileRegisterActivity activity,
                              Response.Listener<String> dataResponseListener,
                              Response.ErrorListener dataErrorListener) {
        super(Request.Method.POST, "https://api.memberportal.example/api/Masters/MemberLogin_Password", dataResponseListener, dataErrorListener);
        this.activity = activity ;
    }

    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        // userId and userPassword are read when Volley builds the body, so they must be filled in
        // on the activity before the request is queued.
        params.put("Code",activity.userId);
        params.put("Password",activity.userPassword);
        return params;
    }
}
