/*
 * Routes one button click to one of several screens, chosen by the integer kind given at
 * construction; the activity passed in must be the class that the matching branch casts to, or the
 * cast throws ClassCastException. Kind 0 validates the beneficiary form of AddBeneficiaryActivity,
 * writes the cleaned inputs into that activity's fields, then queues an
 * AddVirtualBeneficiaryRequest on the shared Volley queue. The other kinds go back, open a report
 * or password screen, delegate to MemberPolicyListActivity, or open a date picker whose result
 * goes to TopUpDateSetListener.
 */
package app.dmr.handlers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import session.SessionHelper;
import app.reports.handlers.TopUpDateSetListener;
import util.ProgressHelper;
import util.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;
import com.dornevia.digitalservices.dmr.FundRequestUsingQrActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.reports.RechargeReportActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import java.util.Calendar;
import java.util.regex.Pattern;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select named branches; any other value reaches the default branch, which
     * expects a TopUpWalletReportActivity.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity newActivity, int buttonKind) {
        this.kind = buttonKind;
        this.activity = newActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AddBeneficiaryActivity addActivity = (AddBeneficiaryActivity) this.activity;
                // Each input is trimmed; all but the holder and bank names are stripped of every inner space.
                addActivity.mobileNumber = addActivity.getHolderNameInput().getText().toString().trim();
                addActivity.holderName = Pattern.compile(" ").matcher(addActivity.getAccountNumberInput().getText().toString().trim()).replaceAll("");
                addActivity.status = Pattern.compile(" ").matcher(addActivity.getIfscInput().getText().toString().trim()).replaceAll("");
                addActivity.message = addActivity.getBankNameInput().getText().toString().trim();
                addActivity.token = Pattern.compile(" ").matcher(addActivity.getMobileInput().getText().toString().trim()).replaceAll("");
                View focusView;
                // Checks run in form order and stop at the first failure, which gets a Required
                // error and focus; only the holder-name and account-number errors are cleared here
                // once they pass. For example, a filled holder name with an empty account number
                // clears the holder error and flags the account field.
                if (addActivity.mobileNumber.length() > 0) {
                    addActivity.getHolderNameInput().setError(null);
                    if (addActivity.holderName.length() > 0) {
                        addActivity.getAccountNumberInput().setError(null);
                        // The IFSC value must be exactly 11 characters after spaces are removed,
                        // so a 10-character entry is flagged Required.
                        if (addActivity.status.length() == 11) {
                            if (addActivity.message.length() > 0) {
                                // The mobile value must be exactly 10 characters after spaces are
                                // removed.
                                if (addActivity.token.length() == 10) {
                                    String branchId = SessionHelper.getBranchId(addActivity.getContext());
                                    Context context;
                                    String toastText;
                                    // An empty branch id from the session stops the flow with a
                                    // Not found toast and sends nothing.
                                    if (branchId.equals("")) {
                                        context = addActivity.getContext();
                                        toastText = "Not found";
                                    } else {
                                        // memberName and bankName are sent as CID and VirtualId,
                                        // so if either is 0 or empty the flow ends with an Error
                                        // toast instead of a request.
                                        if (!"0".equals(addActivity.memberName) && !"".equals(addActivity.memberName)
                                                && !"0".equals(addActivity.bankName) && !"".equals(addActivity.bankName)
                                                && branchId.length() != 0) {
                                            // Progress is shown before queueing; two separate
                                            // BeneficiaryResultCallback instances receive the
                                            // success and the error outcome.
                                            ProgressHelper.show(addActivity.getActivity());
                                            Log.d("Add Beneficiary Url",
                                                    "https://api.finance-portal.example/api/Masters/AddVirtualBeneficiary");
                                            BeneficiaryResultCallback responseListener = new BeneficiaryResultCallback(addActivity);
                                            BeneficiaryResultCallback errorListener = new BeneficiaryResultCallback(addActivity);
                                            Request request = new AddVirtualBeneficiaryRequest(addActivity, branchId, responseListener, errorListener);
                                            // A 10000 ms timeout with one retry and Volley's
                                            // default backoff multiplier, so the server can
                                            // receive the same request up to twice.
                                            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                            VolleySingleton.getInstance(addActivity.getContext()).addToRequestQueue(request);
                                            return;
                                        }
                                        context = addActivity.getContext();
                                        toastText = "Error";
                                    }
                                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                addActivity.getMobileInput().setError("Required");
                                focusView = addActivity.getMobileInput();
                            } else {
                                addActivity.getBankNameInput().setError("Required");
                                focusView = addActivity.getBankNameInput();
                            }
                        } else {
                            addActivity.getIfscInput().setError("Required");
                            focusView = addActivity.getIfscInput();
                        }
                    } else {
                        addActivity.getAccountNumberInput().setError("Required");
                        focusView = addActivity.getAccountNumberInput();
                    }
                } else {
                    addActivity.getHolderNameInput().setError("Required");
                    focusView = addActivity.getHolderNameInput();
                }
                // Reached only on a validation failure, so focus moves to the first invalid field.
                focusView.requestFocus();
                return;
            }
            case 1:
                ((FundRequestUsingQrActivity) this.activity).onBackPressed();
                return;
            case 2:
                MobileRechargeActivity rechargeActivity = (MobileRechargeActivity) this.activity;
                // The activity's own activity field is used as the Context for the report screen.
                rechargeActivity.startActivity(new Intent(rechargeActivity.activity, RechargeReportActivity.class));
                return;
            case 3:
                MemberPolicyListActivity.handleClick((MemberPolicyListActivity) this.activity);
                return;
            case 4:
                PasswordResetInputActivity activity = (PasswordResetInputActivity) this.activity;
                activity.startActivity(new Intent(activity.getContext(), TransactionPasswordResetActivity.class));
                // Finishing removes the reset-input screen, so going back from the transaction
                // password screen does not return to it.
                activity.finish();
                return;
            case 5:
                ((ChangePasswordActivity) this.activity).onBackPressed();
                return;
            default:
                TopUpWalletReportActivity activity2 = (TopUpWalletReportActivity) this.activity;
                // The picker opens on the year, month and day of the activity's calendar;
                // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
                new DatePickerDialog(activity2.getContext(), new TopUpDateSetListener(activity2), activity2.getCalendar().get(Calendar.YEAR), activity2.getCalendar().get(Calendar.MONTH), activity2.getCalendar().get(Calendar.DAY_OF_MONTH)).show();
                return;
        }
    }
}
