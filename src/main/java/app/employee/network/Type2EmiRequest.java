package app.employee.network;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class Type2EmiRequest extends b2.h_2 {
    public final Type2EmiCollection collection;

    public Type2EmiRequest(Type2EmiCollection collection, String url, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        params.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return params;
    }
}
