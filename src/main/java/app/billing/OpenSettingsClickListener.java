/*
 * Dialog button handler that closes the dialog and opens the system settings page for this app, so
 * the user can change its permissions or settings there.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final MobileRechargeActivity activity;

    public OpenSettingsClickListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form "package:" followed by this app's package name, which picks
        // the app-details screen.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is what the activity's onActivityResult receives when the user comes
        // back.
        activity.startActivityForResult(intent, 101);
    }
}
