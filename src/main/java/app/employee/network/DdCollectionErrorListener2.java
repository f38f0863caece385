/*
 * Passes any request failure on to the DD collection screen's showVolleyError, together with the
 * screen it was built for.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.DdCollection;

public final class DdCollectionErrorListener2 implements
        Response.ErrorListener {
    /**
     * The screen that receives the error.
     */
    public final DdCollection collection;

    public DdCollectionErrorListener2(DdCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DdCollection.showVolleyError(collection, error);
    }
}
