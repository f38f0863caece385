/*
 * Handles a failed DD request by hiding the activity's progress indicator; the error itself is not
 * logged or shown.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdErrorListener2 implements
        Response.ErrorListener {
    /**
     * The activity whose progress indicator is hidden.
     */
    public final AddNewDDActivity activity;

    public AddNewDdErrorListener2(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
