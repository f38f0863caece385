/*
 * Error listener that passes every failed DD_RD_Collection request, together with its VolleyError,
 * to DD_RD_Collection.showNetworkError. It does no handling of its own.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class DDRDCollectionDismissErrorListener implements ErrorListener {

    public final DD_RD_Collection collection;

    public DDRDCollectionDismissErrorListener(DD_RD_Collection dd_rd_collection) {
        this.collection=dd_rd_collection;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        DD_RD_Collection.showNetworkError(this.collection, volleyError);
    }
}
