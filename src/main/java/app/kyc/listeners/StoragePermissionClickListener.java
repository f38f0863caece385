/*
 * Dialog button handler that asks the system for read-external-storage permission for the activity
 * held in progressContext, using request code 1. The answer comes back through that activity's
 * permission-result callback, which must check for the same code.
 */
package app.kyc.listeners;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dornevia.digitalservices.kyc.KycRegistrationActivity;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final KycRegistrationActivity activity ;

    public StoragePermissionClickListener(KycRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity.progressContext, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
}
