/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package app.employee.network;

import android.content.DialogInterface;

/**
 * Listener for dialog dismiss actions
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
