/*
 * Hides the AddNewDDActivity progress indicator through ProgressHelper when any of its requests
 * fails. No message is shown and the error is not examined, so the screen just returns to an idle
 * state.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

/**
 * Listener for AddNewDDActivity request errors
 */
public final class AddNewDDErrorListener implements Response.ErrorListener {
    public final AddNewDDActivity activity;

    public AddNewDDErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.progressLayout);
    }
}
