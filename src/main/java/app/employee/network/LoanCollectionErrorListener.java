/*
 * Volley error callback for the loan collection screen that passes the screen and the VolleyError
 * unchanged to LoanCollection's static showNetworkError.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

public final class LoanCollectionErrorListener implements Response.ErrorListener {
    public final LoanCollection collection;

    public LoanCollectionErrorListener(LoanCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoanCollection.showNetworkError(collection, error);
    }
}
