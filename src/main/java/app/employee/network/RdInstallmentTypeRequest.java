package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class RdInstallmentTypeRequest extends b2.h_2 {
    public final AddNewRDActivity activity;

    public RdInstallmentTypeRequest(AddNewRDActivity activity, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, "http://finance-portal.example/android.asmx/RdFillInstallmentType", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }
}
