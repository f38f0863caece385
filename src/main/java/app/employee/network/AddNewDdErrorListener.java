/*
 * Volley error callback for the add-DD screen that passes the screen's progress dialog to
 * ProgressHelper.hide and shows nothing to the user.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdErrorListener implements Response.ErrorListener {
    public final AddNewDDActivity activity;

    public AddNewDdErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error argument is ignored, so every failure kind ends the same way, with only the
        // dialog handled.
        ProgressHelper.hide(activity.progressDialog);
    }
}
