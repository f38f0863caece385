package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

/**
 * On a request error, only hides the add-DD progress dialog; no message is shown.
 */
public final class AddNewDdErrorListener implements a2.r_2.a_2 {
    public final AddNewDDActivity activity;

    public AddNewDdErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(activity.progressDialog);
    }
}
