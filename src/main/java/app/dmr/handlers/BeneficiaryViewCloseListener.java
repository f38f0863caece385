/*
 * Dialog button handler that closes the beneficiary screen by finishing its activity, whichever
 * button was pressed; the dialog and which arguments are ignored.
 */
package app.dmr.handlers;

import android.content.DialogInterface;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

public final class BeneficiaryViewCloseListener implements DialogInterface.OnClickListener {

    public final BeneficiaryViewActivity activity;

    public BeneficiaryViewCloseListener(BeneficiaryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
