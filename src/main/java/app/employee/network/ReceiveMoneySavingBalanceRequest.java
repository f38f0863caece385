/*
 * POST request for ReceiveMoneyEmployee to a fixed saving-balance endpoint. It carries three
 * session headers and four form fields, all read from the session and the screen when Volley sends
 * it.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class ReceiveMoneySavingBalanceRequest extends StringRequest {

    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneySavingBalanceRequest(ReceiveMoneyEmployee employee, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // method 1 is a POST; the form fields come from getParams()
        super(1, "https://api.finance.example/api/Masters/Deposit_SavingBalance", responseListener, errorListener);
        this.employee = employee;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("HeaderAuthName", SessionHelper.getHeaderAuthName(employee.activity));
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(employee.activity)));
        hashMap.put("LoginId", SessionHelper.getLoginId(employee.activity));
        return hashMap;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String,String> params = new HashMap<>();
        // SavingId is taken from fetchStatus through String.valueOf.
        params.put("SavingId",String.valueOf(employee.fetchStatus));
        // EmployeeId is the same login id that also goes out in the LoginId header.
        params.put("EmployeeId",SessionHelper.getLoginId(employee.activity));
        // Amount and Remarks are the raw text of the two input fields, sent as typed.
        params.put("Amount",employee.amountField.getText().toString());
        params.put("Remarks",employee.remarkField.getText().toString());
        return params;
    }
}
