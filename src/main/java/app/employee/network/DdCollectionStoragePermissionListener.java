/*
 * Dialog button handler for DdCollection that asks the system for read-external-storage
 * permission, with activity.appContext as the requesting activity.
 */
package app.employee.network;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dornevia.digitalservices.employee_activities.DdCollection;

public final class DdCollectionStoragePermissionListener  implements DialogInterface.OnClickListener{

    public final DdCollection activity;

    public DdCollectionStoragePermissionListener(DdCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The result is delivered to that activity's onRequestPermissionsResult with request code
        // 1, whichever button was pressed.
        ActivityCompat.requestPermissions(activity.appContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
}
