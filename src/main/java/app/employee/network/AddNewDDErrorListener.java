package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import a2.r_2;
import a2.w_2;
import ui.ProgressHelper;

/**
 * Listener for AddNewDDActivity request errors
 */
public final class AddNewDDErrorListener implements r_2.a_2 {
    public final AddNewDDActivity activity;

    public AddNewDDErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.hide(activity.progressLayout);
    }
}
