/*
 * Hides the DD activity's progress indicator on any request failure; the error object is not
 * inspected.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdSimpleErrorListener implements
        Response.ErrorListener {
    /**
     * The activity whose progress indicator is hidden.
     */
    public final AddNewDDActivity activity;

    public AddNewDdSimpleErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
