package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DDRDCollectionRequest extends b2.h_2 {
    public final DD_RD_Collection collection;

    public DDRDCollectionRequest(DD_RD_Collection collection, String url, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
        this.collection = collection;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.context)));
        params.put("LoginId", SessionHelper.getLoginId(collection.context));
        return params;
    }
}
