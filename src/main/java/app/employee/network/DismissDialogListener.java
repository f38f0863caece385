package app.employee.network;

import android.content.DialogInterface;

/**
 * This class is responsible for handling the dismissal of a dialog.
 * It implements the DialogInterface.OnClickListener interface to respond to the dialog's button click events.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Called when a dialog button is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog when any button is clicked
        dialog.dismiss();
    }
}
