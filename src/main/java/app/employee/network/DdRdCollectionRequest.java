package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

/**
 * Request for the DD RD collection screen that carries the login details of the current session.
 */
public final class DdRdCollectionRequest extends StringRequest {

    /**
     * Supplies the context for every session lookup below.
     */
    public final DD_RD_Collection collection;

    /**
     * Constructor for DdRdCollectionRequest.
     *
     * @param collection    The DD RD collection instance.
     * @param url           The URL for the request.
     * @param listener      The response listener.
     * @param errorListener The error listener.
     */
    public DdRdCollectionRequest(DD_RD_Collection collection, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.collection = collection;
    }

    /**
     * Returns the login details to be sent with the request.
     *
     * @return A map of login details.
     */
    @Override
    public final Map<String, String> getHeaders() {
        // A new map on each call, so the current session values are read each time rather than
        // captured at construction.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.ownerActivity));
        // The login type is sent as its decimal text, since every value in the map is a string.
        loginParams.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.ownerActivity)));
        loginParams.put("LoginId", SessionHelper.getLoginId(collection.ownerActivity));
        return loginParams;
    }
}
