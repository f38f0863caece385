package app.employee.network;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class SavingAccountDetailsRequest extends b2.h_2 {
    public final ReceiveMoneyEmployee employee;

    public SavingAccountDetailsRequest(ReceiveMoneyEmployee employee, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(1, "http://api.finance-portal.example/api/Masters/Get_SavingAcDetails", responseListener, errorListener);
        this.employee = employee;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(employee.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(employee.activity)));
        params.put("LoginId", SessionHelper.getLoginId(employee.activity));
        return params;
    }

    @Override
    public final Map<String, String> i() {
        HashMap<String, String> params = new HashMap<>();
        params.put("SavingAccountNO", employee.accountNumberField.getText().toString().trim());
        params.put("EmployeeId", SessionHelper.getLoginId(employee.activity));
        return params;
    }
}
