/*
 * Hands any request failure to the loan collection screen's showNetworkError, along with the
 * screen that this listener holds.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

/////////////////////// Errors response Listener /////////////////////////
public final class LoanCollectionErrorListener2 implements
        Response.ErrorListener {
    /**
     * The screen passed to showNetworkError.
     */
    public final LoanCollection collection;

    public LoanCollectionErrorListener2(LoanCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoanCollection.showNetworkError(collection, error);
    }
}
