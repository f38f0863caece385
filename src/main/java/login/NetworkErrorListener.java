package login;

import a2.r_2;
import a2.w_2;

import android.widget.Toast;

import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

/**
 * On any request failure, it hides the progress view and shows a generic network message.
 */
public final class NetworkErrorListener implements r_2.a_2 {
    public final EmployeeLoginNewActivity activity;

    public NetworkErrorListener(EmployeeLoginNewActivity employeeLoginNewActivity) {
        this.activity = employeeLoginNewActivity;
    }

    @Override
    public final void c(w_2 volleyError) {
        this.activity.progressLayout.setVisibility(8);
        Toast.makeText(this.activity.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
