/*
 * Volley POST request (method 1) that looks up saving-account details for the ReceiveMoneyEmployee
 * screen. It sends the three session headers plus form parameters taken from the screen's input
 * and the session.
 */
package app.employee.network;

import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import com.android.volley.Response;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class SavingAccountDetailsRequest extends StringRequest {
    public final ReceiveMoneyEmployee employee;

    public SavingAccountDetailsRequest(ReceiveMoneyEmployee employee, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(1, "http://api.finance-portal.example/api/Masters/Get_SavingAcDetails", responseListener, errorListener);
        this.employee = employee;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(employee.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(employee.activity)));
        params.put("LoginId", SessionHelper.getLoginId(employee.activity));
        return params;
    }

    /**
     * Volley reads these when it builds the POST body and form-encodes them. The account number is
     * read from the field at send time and trimmed, so edits made after construction are included.
     * EmployeeId carries the same value as the LoginId header.
     */
    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("SavingAccountNO", employee.accountNumberField.getText().toString().trim());
        params.put("EmployeeId", SessionHelper.getLoginId(employee.activity));
        return params;
    }
}
