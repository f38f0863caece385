package app.employee.network;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import a2.a_2;
import a2.k_2;
import a2.n_2;
import a2.r_2;
import a2.u_2;
import a2.v;
import a2.w_2;
import ui.ProgressHelper;

/**
 * Listener for EmployeeReport network errors
 */
public final class EmployeeReportNetworkErrorListener implements r_2.a_2 {
    public final EmployeeReport report;

    public EmployeeReportNetworkErrorListener(EmployeeReport report) {
        this.report = report;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.hide(report.activity);
        String message = null;
        if (error instanceof k_2) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof u_2) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof a_2) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof n_2) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof v) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        Toast.makeText(report.context, "Network Error" + message, Toast.LENGTH_SHORT).show();
    }
}
