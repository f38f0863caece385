/*
 * Dialog button handler that dismisses the clicked dialog, whichever button was pressed.
 */
package app.employee.network;

import android.content.DialogInterface;

public final class DismissDialogListener3  implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
