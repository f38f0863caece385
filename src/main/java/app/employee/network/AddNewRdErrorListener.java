package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

/**
 * This class is responsible for handling errors that occur during a network request for adding a new RD.
 */
public final class AddNewRdErrorListener implements Response.ErrorListener {
    /**
     * Holds the activity whose progress dialog is hidden on error.
     */
    public final AddNewRDActivity activity;

    /**
     * Constructor for the AddNewRdErrorListener class.
     *
     * @param activity The activity containing the Add New RD functionality.
     */
    public AddNewRdErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an error occurs during a network request.
     *
     * @param error The error that occurred during the network request.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only the dialog is hidden; the error is neither shown to the user nor logged.
        ProgressHelper.hide(activity.progressDialog);
    }
}
