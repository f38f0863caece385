/*
 * Sends a GET to the given URL with HeaderAuthName, LoginType and LoginId headers read through
 * SessionHelper from DmtFundTransferActivity's activityRef.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DmtFundTransferAuthRequest extends StringRequest {
    public final DmtFundTransferActivity activity;

    public DmtFundTransferAuthRequest(DmtFundTransferActivity activity,
                            String url,
                            Response.Listener<String> listener,
                            Response.ErrorListener errorListener){
        super (url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The values are fetched on each getHeaders call, which Volley makes while sending, so
        // session changes made before dispatch are picked up. LoginType goes through
        // String.valueOf because header values must be strings.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName",SessionHelper.getAuthName(activity.activityRef));
        params.put("LoginType",String.valueOf(SessionHelper.getLoginType(activity.activityRef)));
        params.put("LoginId",SessionHelper.getLoginId(activity.activityRef));

        return params;
    }
}
