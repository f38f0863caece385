package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AccountNumberActivity;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class AccountNumberRequest extends b2.h_2 {
    public final AccountNumberActivity activity;

    public AccountNumberRequest(AccountNumberActivity activity, String url, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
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
