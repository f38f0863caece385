package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import a2.r_2;
import a2.w_2;

public final class DDRDErrorListener implements r_2.a_2 {
    public final DD_RD_Collection collection;

    public DDRDErrorListener(DD_RD_Collection collection) {
        this.collection = collection;
    }

    @Override
    public final void c(w_2 error) {
        DD_RD_Collection.showNetworkError(collection, error);
    }
}
