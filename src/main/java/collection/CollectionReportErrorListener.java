package collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

import util.ProgressHelper;

public final class CollectionReportErrorListener implements Response.ErrorListener {

    public final CollectionSubmitReport activity ;

    public CollectionReportErrorListener( CollectionSubmitReport report){
        super();
        activity = report ;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The progress indicator is closed and a short toast is shown; the error details are ignored.
        ProgressHelper.dismiss(activity.activity);
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
