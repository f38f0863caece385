/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package app.employee.network;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
