/*
 * Handles three buttons on FundRequestActivity, picked by the kind passed at construction: 0 goes
 * back, 1 opens a bottom sheet with payment details, and any other value opens a date picker
 * seeded from the activity's calendar, with DatePickerCallback receiving the chosen date. The
 * bottom sheet inflates a layout, then clears and hides the bank-account rows so only the UPI line
 * stays shown. It also wires a copy icon to FundRequestClickListener and a close icon to a
 * ViewClickListener that holds the dialog.
 */
package app.dmr.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.aeps.approval.ViewClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.dmr.FundRequestActivity;

import java.util.Calendar;

public final class FundRequestButtonListener implements View.OnClickListener {
    /**
     * Values 0 and 1 are named branches; any other value opens the date picker.
     */
    public final int kind;
    public final FundRequestActivity activity;

    public FundRequestButtonListener(FundRequestActivity newActivity, int buttonKind) {
        this.kind = buttonKind;
        activity = newActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                final FundRequestActivity activity = this.activity;
                final BottomSheetDialog dialog = new BottomSheetDialog(activity.getContext());
                dialog.setContentView(R.layout.lyt_bottom_sheet_account_info);
                // findViewById on the dialog returns null when the layout has no view with that
                // id, so every view below is null-checked before use.
                TextView tvAchNumber = dialog.findViewById(R.id.lyt_tvAchNumber);
                TextView tvAcn = dialog.findViewById(R.id.lyt_tvAcn);
                TextView tvAcIfsc = dialog.findViewById(R.id.lyt_tvAcIfsc);
                TextView tvAcBankName = dialog.findViewById(R.id.lyt_tvAcBankName);
                TextView tvUpiType = dialog.findViewById(R.id.lyt_tvUpiID);
                TextView tvAcBankBranchName = dialog.findViewById(R.id.lyt_tvAcBankBranchName);
                ImageView icCopyPaste = dialog.findViewById(R.id.lyt_img_copy);
                ImageView imgClose = dialog.findViewById(R.id.lyt_imgClose);
                if (tvAchNumber != null) {
                    tvAchNumber.setText("");
                }
                if (tvAcn != null) {
                    tvAcn.setText("");
                }
                if (tvAcIfsc != null) {
                    tvAcIfsc.setText("");
                }
                if (tvAcBankName != null) {
                    tvAcBankName.setText("");
                }
                if (tvUpiType != null) {
                    // The trailing blank lines pad the UPI text, the one row that is not hidden
                    // below.
                    tvUpiType.setText("UPI ID : fundrequest@ybl\n\n\n");
                }
                if (tvAcBankBranchName != null) {
                    tvAcBankBranchName.setText("");
                }
                // The account, IFSC, bank and branch rows are hidden after being cleared, while
                // the UPI row keeps its layout visibility.
                if (tvAchNumber != null) {
                    tvAchNumber.setVisibility(View.GONE);
                }
                if (tvAcn != null) {
                    tvAcn.setVisibility(View.GONE);
                }
                if (tvAcIfsc != null) {
                    tvAcIfsc.setVisibility(View.GONE);
                }
                if (tvAcBankName != null) {
                    tvAcBankName.setVisibility(View.GONE);
                }
                if (tvAcBankBranchName != null) {
                    tvAcBankBranchName.setVisibility(View.GONE);
                }
                if (icCopyPaste != null) {
                    // The copy icon's listener gets the activity and kind 2.
                    icCopyPaste.setOnClickListener(new FundRequestClickListener(activity, 2));
                }
                if (imgClose != null) {
                    // The close icon's listener is given the dialog itself, with kind 3.
                    imgClose.setOnClickListener(new ViewClickListener(dialog, 3));
                }
                // Touching outside the sheet does not close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            default:
                FundRequestActivity activity2 = this.activity;
                // Calendar.MONTH is zero-based, the form DatePickerDialog takes, so it is passed
                // without adjustment.
                new DatePickerDialog(activity2.getContext(), new DatePickerCallback(activity2), activity2.getCalendar().get(Calendar.YEAR), activity2.getCalendar().get(Calendar.MONTH), activity2.getCalendar().get(Calendar.DAY_OF_MONTH)).show();
                return;
        }
    }
}
