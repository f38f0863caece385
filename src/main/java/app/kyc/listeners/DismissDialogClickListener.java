/*
 * Dialog button handler that closes its own dialog, whichever button was pressed, and does nothing
 * else.
 */
package app.kyc.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
