/*
 * Volley error callback for the loan collection screen that forwards the screen and the error to
 * the static LoanCollection.showNetworkError, with no handling of its own.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

public final class LoanCollectionFailureListener implements Response.ErrorListener {
    public final LoanCollection collection;

    public LoanCollectionFailureListener(LoanCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoanCollection.showNetworkError(collection, error);
    }
}
