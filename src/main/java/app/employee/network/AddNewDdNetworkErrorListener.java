package app.employee.network;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

/**
 * On a request error, hides the progress dialog and shows a short "Network Error" toast in the
 * activity's context.
 */
public final class AddNewDdNetworkErrorListener implements a2.r_2.a_2 {
    public final AddNewDDActivity activity;

    public AddNewDdNetworkErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(activity.progressDialog);
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
