/*
 * Sends a GET request (Volley method code 0) to the fixed FillPaymentType endpoint for
 * AddNewRDActivity. Unlike the other request classes, the URL is set in the constructor and not
 * passed in. The same three session headers are attached.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class FillPaymentTypeRequest2 extends StringRequest {

    public final AddNewRDActivity activity;

    public FillPaymentTypeRequest2(AddNewRDActivity addNewRDActivity, Listener responseListener, ErrorListener errorListener) {
        super(0, "https://finance-portal.example/android.asmx/FillPaymentType",responseListener,errorListener);
        this.activity=addNewRDActivity;
    }
    @Override
    public final Map<String, String> getHeaders() {
        // These header values are read from SessionHelper with the activity's context each time
        // Volley requests them. LoginType is converted to a string.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }
}
