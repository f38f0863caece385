/*
 * Hides the DD activity's progress indicator when a request fails, and ignores the error details.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdProgressErrorListener implements
        Response.ErrorListener {
    /**
     * The activity that owns the progress indicator.
     */
    public final AddNewDDActivity activity;

    public AddNewDdProgressErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
