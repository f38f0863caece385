package login;

import a2.p_2;
import a2.r_2;
import a2.w_2;

import android.widget.Toast;

import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

/**
 * Shows a request failure, together with the error text, on the employee login screen.
 */
public final class LoginErrorListener implements r_2.a_2 {
    public final EmployeeLoginNewActivity activity;

    public LoginErrorListener(EmployeeLoginNewActivity employeeLoginNewActivity) {
        this.activity = employeeLoginNewActivity;
    }

    @Override
    public final void c(w_2 volleyError) {
        // GONE hides the progress view, so the form can be used again.
        this.activity.progressLayout.setVisibility(8);
        Toast.makeText(this.activity.activity, p_2.j("err : ").append(volleyError.toString()).toString(), Toast.LENGTH_SHORT).show();
    }
}
