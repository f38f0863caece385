/*
 * Click handler for the DD report choice. It sets the policy label to "DD Report", stores "3" in
 * EmployeeReport's policyType field and closes the policy selection dialog.
 */
package app.employee.network;

import android.view.View;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

public final class DDReportClickListener implements View.OnClickListener {
    public final EmployeeReport report;

    public DDReportClickListener(EmployeeReport employeeReport) {
        this.report=employeeReport;
    }
    @Override
    public final void onClick(View v) {
        this.report.policyView.setText("DD Report");
        this.report.policyType="3";
        this.report.policyDialog.dismiss();
    }
}
