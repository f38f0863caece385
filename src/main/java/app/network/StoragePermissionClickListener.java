/*
 * Dialog button listener that, when clicked, asks the system for the read-external-storage
 * permission with request code 123. The result comes back to the activity's permission callback
 * tagged with 123.
 */
package app.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String permission;

    public StoragePermissionClickListener(Context context) {
        this.context = context;
        this.permission = Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button triggers the request, since which is ignored; the cast throws
        // ClassCastException if the context is not an Activity.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 123);
    }
}
