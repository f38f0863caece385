/*
 * Error listener for RD requests: on any failure it only hides the activity's progress indicator,
 * and the error details are dropped.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

//////////////////// fail listener //////////////////////////
public final class AddNewRdFailureListener implements
        Response.ErrorListener {

    /**
     * The activity that owns the progress indicator.
     */
    public final AddNewRDActivity activity;

    public AddNewRdFailureListener(AddNewRDActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
