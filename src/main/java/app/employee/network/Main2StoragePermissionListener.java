/*
 * Dialog button handler for Main2Activity that requests read-external-storage permission, with the
 * activity's activity field as the requester.
 */
package app.employee.network;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dornevia.digitalservices.employee_activities.Main2Activity;

public final class Main2StoragePermissionListener implements DialogInterface.OnClickListener{

    public final Main2Activity activity;

    public Main2StoragePermissionListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The outcome is reported to that activity's onRequestPermissionsResult with request code
        // 1, whichever button was pressed.
        ActivityCompat.requestPermissions(activity.activity,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
}
