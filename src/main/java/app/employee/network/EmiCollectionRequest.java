package app.employee.network;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

/**
 * Request for the EMI collection screen that sends the session login details, looked up through
 * collection.activity.
 */
public final class EmiCollectionRequest extends b2.h_2 {
    public final Type2EmiCollection collection;

    public EmiCollectionRequest(Type2EmiCollection collection, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> h() {
        // Rebuilt on every call, so a change to the session is picked up.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        loginParams.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return loginParams;
    }
}
