package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DdCollection;

/**
 * Passes every request error to DdCollection.showVolleyError together with the DD collection
 * screen.
 */
public final class DdCollectionErrorListener implements a2.r_2.a_2 {
    public final DdCollection collection;

    public DdCollectionErrorListener(DdCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void c(a2.w_2 error) {
        DdCollection.showVolleyError(collection, error);
    }
}
