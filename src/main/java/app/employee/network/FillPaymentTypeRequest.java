/*
 * Volley GET request (method 0) to the fixed FillPaymentType endpoint for AddNewDDActivity. It
 * differs from FillBankRequest only in its URL.
 */
package app.employee.network;

import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import com.android.volley.Response;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class FillPaymentTypeRequest extends StringRequest {
    public final AddNewDDActivity activity;

    public FillPaymentTypeRequest(AddNewDDActivity activity, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, "http://finance-portal.example/android.asmx/FillPaymentType", responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Adds HeaderAuthName, LoginType and LoginId from the stored session, using String.valueOf to
     * turn the login type into header text. A new map is built on each call.
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }
}
