/*
 * Forwards a failed request's error to showVolleyError on the DD collection screen held by this
 * listener.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.DdCollection;

public final class DdCollectionFailureListener implements
        Response.ErrorListener {

    /**
     * The screen that shows the error.
     */
    public final DdCollection collection;

    public DdCollectionFailureListener(DdCollection collection) {
        this.collection = collection;
    }



    @Override
    public void onErrorResponse(VolleyError error) {
        DdCollection.showVolleyError(collection, error);
    }
}
