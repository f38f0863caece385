/*
 * Selects the loan report on the EmployeeReport screen. It shows the "Loan Report" label, stores
 * policyType "6" and closes the selection dialog.
 */
package app.employee.network;

import android.view.View;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

public final class EmployeeReportLoanClickListener implements View.OnClickListener {
        public final EmployeeReport report;

        public EmployeeReportLoanClickListener(EmployeeReport report) {
            this.report = report;
        }

        @Override
        public final void onClick(View v) {
            report.policyView.setText("Loan Report");
            report.policyType = "6";
            report.policyDialog.dismiss();
        }
    }
