/*
 * Click handler that does nothing, used for the Ok button of showConfirm's notice dialog.
 */
package com.dornevia.digitalservices.employee_activities;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do; the dialog closes on its own.
    }
}
