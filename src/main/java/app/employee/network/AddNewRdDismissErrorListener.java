/*
 * Volley error callback for the add-RD screen that passes that screen's progress dialog to
 * ProgressHelper.hide and ignores the error details.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

public final class AddNewRdDismissErrorListener implements Response.ErrorListener {
    public final AddNewRDActivity activity;

    public AddNewRdDismissErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Any failure kind, whether timeout, server error or no connection, ends here the same
        // way, with no message shown.
        ProgressHelper.hide(activity.progressDialog);
    }
}
