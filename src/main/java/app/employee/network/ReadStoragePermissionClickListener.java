/*
 * Dialog button handler that requests READ_EXTERNAL_STORAGE for EmployeeReport's activity with
 * request code 1. The user's answer arrives in that activity's onRequestPermissionsResult under
 * code 1.
 */
package app.employee.network;

import android.content.DialogInterface;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import androidx.core.app.ActivityCompat;

public final class ReadStoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final EmployeeReport report;

    public ReadStoragePermissionClickListener(EmployeeReport employeeReport) {
        this.report=employeeReport;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(report.activity,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
    }
}
