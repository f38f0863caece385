package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

/**
 * On a request error, only hides the add-RD progress dialog; nothing is shown or logged.
 */
public final class AddNewRdDismissErrorListener implements a2.r_2.a_2 {
    public final AddNewRDActivity activity;

    public AddNewRdDismissErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(activity.progressDialog);
    }
}
