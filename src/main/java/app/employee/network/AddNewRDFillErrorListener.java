package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import a2.r_2;
import a2.w_2;
import ui.ProgressHelper;

public final class AddNewRDFillErrorListener implements r_2.a_2 {
    public final AddNewRDActivity activity;

    public AddNewRDFillErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.hide(activity.progressLayout);
    }
}
