/*
 * Dialog button handler that asks Android for READ_EXTERNAL_STORAGE on behalf of the
 * DD_RD_Collection activity, whichever button it is attached to.
 */
package app.employee.network;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

/**
 * Requests storage permission when the dialog button is clicked
 */
public final class DialogStoragePermissionListener implements DialogInterface.OnClickListener {
    public final DD_RD_Collection collection;
    public DialogStoragePermissionListener(DD_RD_Collection collection) {
        this.collection = collection;
    }

    /**
     * The request code 1 is the value the activity's permission-result callback receives for this
     * prompt.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Request the permission.
        ActivityCompat.requestPermissions(collection.activityRef,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
}
