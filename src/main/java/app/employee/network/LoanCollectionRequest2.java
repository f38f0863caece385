/*
 * Sends a GET to a caller-supplied URL for the loan collection screen, attaching the session's
 * auth name, login type and login id as headers.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class LoanCollectionRequest2 extends StringRequest {

    /**
     * Only loanContext is read, for the session lookups.
     */
    public final LoanCollection collection;

    public LoanCollectionRequest2(LoanCollection collection, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.collection= collection;
    }

    /**
     * A new map is built whenever Volley asks, so the headers follow the session at send time.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.loanContext));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.loanContext)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.loanContext));
        return headers;
    }
}
