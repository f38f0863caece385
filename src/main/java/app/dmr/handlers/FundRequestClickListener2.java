/*
 * Handles two buttons on FundRequestActivity. Kind 0 opens the top-up wallet report; any other
 * kind checks that the amount, reference and date inputs are filled and, if so, asks the activity
 * to show a confirmation dialog quoting the amount.
 */
package app.dmr.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.dmr.FundRequestActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import kotlin.text.StringsKt;

public final class FundRequestClickListener2 implements View.OnClickListener {
    public final int kind;
    public final FundRequestActivity activity;

    public FundRequestClickListener2(FundRequestActivity newActivity, int buttonKind) {
        this.kind = buttonKind;
        activity = newActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FundRequestActivity activity = this.activity;
                activity.startActivity(new Intent(activity.getContext(), TopUpWalletReportActivity.class));
                return;
            default:
                FundRequestActivity fundActivity = this.activity;
                // Kotlin's trim removes any leading or trailing whitespace character, not only
                // spaces, so an input of only blanks counts as empty.
                String amount = StringsKt.trim((CharSequence) fundActivity.getAmountInput().getText().toString()).toString();
                String reference = StringsKt.trim((CharSequence) fundActivity.getReferenceInput().getText().toString()).toString();
                String date = StringsKt.trim((CharSequence) fundActivity.getDateInput().getText().toString()).toString();
                TextView errorView;
                // Fields are checked in the order amount, reference, date; the first empty one
                // gets Required and later ones are left untouched, so an empty amount and an empty
                // date mark only the amount.
                if (amount.length() > 0) {
                    fundActivity.getAmountInput().setError(null);
                    if (reference.length() > 0) {
                        fundActivity.getReferenceInput().setError(null);
                        errorView = fundActivity.getDateInput();
                        if (date.length() > 0) {
                            errorView.setError(null);
                            // Dialog type 1 with the title Confirm; an amount of 500 gives the
                            // text Fund Request of with two spaces, then the rs string resource, a
                            // space and 500.
                            fundActivity.showMessageDialog(1, "Confirm",
                                    "Fund Request of  " + fundActivity.getContext().getString(R.string.rs) + " "
                                    + StringsKt.trim((CharSequence) fundActivity.getAmountInput().getText().toString()).toString());
                            return;
                        }
                    } else {
                        errorView = fundActivity.getReferenceInput();
                    }
                } else {
                    errorView = fundActivity.getAmountInput();
                }
                // errorView already points at the first empty field, whichever branch set it.
                errorView.setError("Required");
                return;
        }
    }
}
