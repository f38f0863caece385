/*
 * Volley error callback for the add-DD screen that passes that screen's progress dialog to
 * ProgressHelper.hide and does nothing else.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdDismissErrorListener implements Response.ErrorListener {
    /**
     * The screen whose progressDialog field is read each time an error arrives.
     */
    public final AddNewDDActivity activity;

    public AddNewDdDismissErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // The VolleyError is not read, so timeouts, server errors and lost connections all take
        // this same path.
        ProgressHelper.hide(activity.progressDialog);
    }
}
