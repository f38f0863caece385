/*
 * Sends a mobile recharge as a POST request whose form parameters combine the member id from the
 * session with the values typed into the recharge screen and a transaction password. The headers
 * carry the same three session values used by the other requests.
 */
package app.billing;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import session.SessionHelper;

public final class MobileRechargeRequest extends StringRequest {

    public final MobileRechargeActivity activity;
    public final String transactionPassword;

    /**
     * Method 1 is Volley's POST. The endpoint is fixed here, so callers only supply the listeners
     * and the password.
     */
    public MobileRechargeRequest(MobileRechargeActivity activity, Response.Listener<String> responseListener, ErrorListener errorListener, String transactionPassword) {
        super(1, "https://api.recharge-portal.example/api/Masters/MobileRecharge_Inz_TxnPassword", responseListener, errorListener);
        this.activity = activity;
        this.transactionPassword = transactionPassword;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(this.activity.activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.activity)));
        headers.put("LoginId", SessionHelper.getLoginId(this.activity.activity));
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("MemberId", SessionHelper.getLoginId(this.activity.activity));
        params.put("MobileNo", this.activity.mobileField.getText().toString());
        // operatorId and circleId must already be set on the activity; a null value is put into
        // the map as it stands.
        params.put("OperatorId", this.activity.operatorId);
        params.put("CircleId", this.activity.circleId);
        params.put("Amount", this.activity.amountField.getText().toString());
        // The password is the value captured by the constructor, not read from the screen.
        params.put("TransactionPassword", this.transactionPassword);
        return params;
    }
}
