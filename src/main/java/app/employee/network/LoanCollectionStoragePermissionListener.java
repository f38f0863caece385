/*
 * Dialog button handler for LoanCollection that requests read-external-storage permission, with
 * activity.loanActivity as the requesting activity.
 */
package app.employee.network;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dornevia.digitalservices.employee_activities.LoanCollection;

public final class LoanCollectionStoragePermissionListener  implements DialogInterface.OnClickListener{

    public final LoanCollection activity;

    public LoanCollectionStoragePermissionListener(LoanCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result comes back to that activity's onRequestPermissionsResult with request code 1;
        // the button index is ignored.
        ActivityCompat.requestPermissions(activity.loanActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }
}
