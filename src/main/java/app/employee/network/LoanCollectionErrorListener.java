package app.employee.network;

import com.dornevia.digitalservices.employee_activities.LoanCollection;

/**
 * Passes every request error to LoanCollection.showNetworkError together with the collection
 * screen.
 */
public final class LoanCollectionErrorListener implements a2.r_2.a_2 {
    public final LoanCollection collection;

    public LoanCollectionErrorListener(LoanCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void c(a2.w_2 error) {
        LoanCollection.showNetworkError(collection, error);
    }
}
