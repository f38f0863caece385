/*
 * Sends a GET to a URL given by the caller for the loan collection screen, with the logged-in
 * user's session values as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class LoanCollectionUrlRequest extends StringRequest {
    /**
     * Supplies loanContext for the session lookups in getHeaders.
     */
    public final LoanCollection collection;

    public LoanCollectionUrlRequest(LoanCollection collection, String url,
                                    Response.Listener<String> listener,
                                    Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.collection = collection;
    }



    /**
     * Volley calls this while building the outgoing request, so the session values are read then,
     * not at construction.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.loanContext));
        headers.put("LoginType",
                String.valueOf(SessionHelper.getLoginType(collection.loanContext)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.loanContext));
        return headers;
    }
}
