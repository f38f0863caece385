/*
 * Volley error callback for the DD collection screen that passes the screen and the VolleyError
 * unchanged to DdCollection's static showVolleyError.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.DdCollection;

public final class DdCollectionErrorListener implements Response.ErrorListener {
    public final DdCollection collection;

    public DdCollectionErrorListener(DdCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DdCollection.showVolleyError(collection, error);
    }
}
