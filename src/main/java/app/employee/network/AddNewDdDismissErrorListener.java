package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

/**
 * On a request error, only hides the progress dialog; nothing is shown or logged.
 */
public final class AddNewDdDismissErrorListener implements a2.r_2.a_2 {
    public final AddNewDDActivity activity;

    public AddNewDdDismissErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {

        ProgressHelper.hide(activity.progressDialog);
    }
}
