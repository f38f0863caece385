/*
 * GET request (method 0) to a fixed company-data endpoint for AddNewRDActivity. Only the listeners
 * vary per instance, and three session headers are attached when it is sent.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class AddNewRdCompanyRequest extends StringRequest {

    public final AddNewRDActivity activity;

    public AddNewRdCompanyRequest(AddNewRDActivity activity, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(0, "https://finance.example/android.asmx/RdFilCompanyData", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        // The login type goes through String.valueOf because headers are String to String.
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        hashMap.put("LoginId", SessionHelper.getLoginId(activity.context));
        return hashMap;
    }
}
