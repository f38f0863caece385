/*
 * A Volley GET string request for the wallet report that attaches the logged-in session's identity
 * as headers. The activity is kept so those headers can be read from its session when the request
 * is sent.
 */
package walletreport;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.wallet.WalletReportActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class WalletReportRequest extends StringRequest {

    public final WalletReportActivity activity;

    public WalletReportRequest(WalletReportActivity activity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // 0 is Volley's GET method code.
        super(0, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A fresh map is built on every call, so the current session values are used; the login
        // type is turned into text because header values are strings.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
        headers.put("LoginId", SessionHelper.getLoginId(activity));
        return headers;
    }
}
