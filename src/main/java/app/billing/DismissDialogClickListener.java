package app.billing;

import android.content.DialogInterface;

/**
 * Closes a dialog when one of its buttons is pressed.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
