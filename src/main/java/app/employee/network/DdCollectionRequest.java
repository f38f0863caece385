package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DdCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

/**
 * Request for the DD collection screen that sends the session login details, looked up through
 * activityContext.
 */
public final class DdCollectionRequest extends b2.h_2 {
    public final DdCollection collection;

    public DdCollectionRequest(DdCollection collection, String url, a2.r_2.b_2 listener, a2.r_2.a_2 errorListener) {
        super(0, url, listener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> h() {
        // Rebuilt on every call, so a change to the session is picked up.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activityContext));
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activityContext)));
        loginParams.put("LoginId", SessionHelper.getLoginId(collection.activityContext));
        return loginParams;
    }
}
