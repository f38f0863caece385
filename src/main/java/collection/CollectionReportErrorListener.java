package collection;

import a2.r_2;
import a2.w_2;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

public final class CollectionReportErrorListener implements r_2.a_2 {

    public final CollectionSubmitReport activity ;

    public CollectionReportErrorListener( CollectionSubmitReport report){
        super();
        activity = report ;
    }

    @Override
    public final void c(w_2 volleyError) {
        // Only a short toast is shown; the error details are ignored.
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
