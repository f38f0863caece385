/*
 * Sends a GET request (Volley method code 0) to a caller-supplied URL on behalf of
 * DD_RD_Collection. Its three session headers are read with the collection's ownerActivity as the
 * context.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class DDRDCollectionRequest2 extends StringRequest {


    public final DD_RD_Collection collection;

    public DDRDCollectionRequest2(DD_RD_Collection dd_rd_collection, String url, Listener responseListener, ErrorListener errorListener) {
        super(0, url,responseListener,errorListener);
        this.collection=dd_rd_collection;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // The headers are recomputed on every call rather than cached, so they follow the current
        // session. LoginType is stringified because header values are strings.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.ownerActivity));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.ownerActivity)));
        params.put("LoginId", SessionHelper.getLoginId(collection.ownerActivity));
        return params;
    }
}
