/*
 * Reloads the old add-beneficiary screen when a dialog button is pressed: it starts a new
 * OldAddBeneficiaryActivity and finishes the current one, whichever button was chosen.
 */
package app.dmr.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

public final class RestartDialogListener implements DialogInterface.OnClickListener {
    public final OldAddBeneficiaryActivity activity;

    public RestartDialogListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(activity.appContext, OldAddBeneficiaryActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
