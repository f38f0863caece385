/*
 * Click handler that records the RD report as an EmployeeReport's chosen policy and closes its
 * policy dialog.
 */
package app.employee.network;

import android.view.View;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

public final class EmployeeReportRdClickListener implements View.OnClickListener {
        public final EmployeeReport report;

        public EmployeeReportRdClickListener(EmployeeReport report) {
            this.report = report;
        }

        @Override
        public final void onClick(View v) {
            report.policyView.setText("RD Report");
            // The visible label and the stored code "2" are set together, so the text shown and
            // the type kept stay matched.
            report.policyType = "2";
            report.policyDialog.dismiss();
        }
    }
