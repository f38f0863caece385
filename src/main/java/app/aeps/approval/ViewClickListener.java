/*
 * Handles a view click for one of ten targets, chosen by kind. The branches validate and confirm
 * the approval form, run several back actions, close a bottom sheet, return to the loan list, or
 * open a date picker on the top-up report. Each branch casts target to the type its kind expects,
 * so a mismatch throws ClassCastException. Every value past 8 goes to the date picker branch.
 */
package app.aeps.approval;

import datepicker.DatePickerListener;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;
import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;
import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import java.util.Calendar;

/**
 * View click handler shared by several screens; {@code kind} selects which one it serves.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Held as Object because kind 3 targets a bottom sheet dialog rather than an activity.
     */
    public final Object target;
    public final int kind;

    public ViewClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;

        switch (this.kind) {
            case 0: {
                AepsApprovalRequestActivity activity = (AepsApprovalRequestActivity) obj;
                // Every field is re-read from its input and trimmed, so edits made after the
                // details loaded replace the loaded values.
                activity.memberName = activity.etMemberName.getText().toString().trim();
                activity.memberCode = activity.etMemberCode.getText().toString().trim();
                activity.contactNo = activity.etContactNo.getText().toString().trim();
                activity.email = activity.etEmail.getText().toString().trim();
                activity.pinCode = activity.etPinCode.getText().toString().trim();
                activity.cityName = activity.etCityName.getText().toString().trim();
                activity.aadharNo = activity.etAadharNo.getText().toString().trim();
                activity.panNo = activity.etPanNo.getText().toString().trim();
                activity.companyName = activity.etCompanyName.getText().toString().trim();
                activity.address = activity.etAddress.getText().toString().trim();
                activity.stateName = activity.etStateName.getText().toString().trim();
                // Any field that is empty after trimming blocks submission. aepsApproved is not
                // read from any input; it keeps whatever the details response stored.
                if (activity.memberName.equals("") || activity.memberCode.equals("") || activity.contactNo.equals("") || activity.email.equals("") || activity.pinCode.equals("") || activity.cityName.equals("") || activity.aadharNo.equals("") || activity.panNo.equals("") || activity.companyName.equals("") || activity.address.equals("") || activity.stateName.equals("") || activity.aepsApproved.equals("")) {
                    Toast.makeText(activity.context, "All Details Required", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nothing is sent here; this only shows a dialog of type 1 with the confirmation
                // text.
                activity.showMessageDialog(1, "Check All the details once you submit can't changed. \n Want to Submit ? ");
                return;
            }

            case 1: {
                AddBeneficiaryActivity activity = (AddBeneficiaryActivity) obj;
                activity.onBackPressed();
                return;
            }

            case 2: {
                // Back handling goes through a static helper of that activity instead of calling
                // onBackPressed, unlike kinds 1, 4 and 8.
                BeneficiaryViewActivity.invokeSuperOnBackPressed((BeneficiaryViewActivity) obj);
                return;
            }

            case 3: {
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) obj;
                bottomSheetDialog.dismiss();
                return;
            }

            case 4: {
                MobileRechargeActivity activity = (MobileRechargeActivity) obj;
                activity.onBackPressed();
                return;
            }

            case 5: {
                // Like kind 2, this goes through a static helper of the activity rather than
                // onBackPressed.
                MemberLoanListActivity.callSuperOnBackPressed((MemberLoanListActivity) obj);
                return;
            }

            case 6: {
                MemberPolicyPayActivity activity = (MemberPolicyPayActivity) obj;
                // Opens the loan list and finishes the pay screen, so back does not return to it.
                activity.startActivity(new Intent(activity.getContext(), MemberLoanListActivity.class));
                activity.finish();
                return;
            }

            case 7: {
                MemberPolicyPayNoEmiActivity activity = (MemberPolicyPayNoEmiActivity) obj;
                // Same as kind 6, but it takes the context from the activity's context field.
                activity.startActivity(new Intent(activity.context, MemberLoanListActivity.class));
                activity.finish();
                return;
            }

            case 8: {
                TransactionPasswordResetActivity activity = (TransactionPasswordResetActivity) obj;
                activity.onBackPressed();
                return;
            }

            default: {
                TopUpWalletReportActivity activity = (TopUpWalletReportActivity) obj;
                // The picker opens on the date held in the activity's calendar. Calendar.MONTH is
                // zero-based, as DatePickerDialog expects, e.g. March is 2.
                int year = activity.getCalendar().get(Calendar.YEAR);
                int month = activity.getCalendar().get(Calendar.MONTH);
                int day = activity.getCalendar().get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity.getContext(), new DatePickerListener(activity), year, month, day);
                // Dates after the current moment cannot be picked; the chosen date goes to the
                // DatePickerListener built with the activity.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            }
        }
    }
}
