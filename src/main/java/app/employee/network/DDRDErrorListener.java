/*
 * Passes every failed DD_RD_Collection request, together with its VolleyError, to the screen's
 * static showNetworkError and does nothing else.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DDRDErrorListener implements Response.ErrorListener {
    public final DD_RD_Collection collection;

    public DDRDErrorListener(DD_RD_Collection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DD_RD_Collection.showNetworkError(collection, error);
    }
}
