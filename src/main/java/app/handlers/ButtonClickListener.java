/*
 * Handles button clicks for several screens: the integer action picks the behaviour and target
 * holds the screen it acts on. Each case casts target to one specific activity type, so the action
 * and the activity given to the constructor must match, or the cast throws ClassCastException on
 * click. Depending on the case, a click opens another screen, checks input, logs out, or passes
 * the click to the activity's own methods. Any action other than 0 to 7 falls to the default
 * branch.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;
import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import com.dornevia.digitalservices.dmr.FundRequestActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.reports.ConfirmationPageActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import session.SessionHelper;
import kotlin.text.StringsKt;

public final class ButtonClickListener implements View.OnClickListener {
    /** Selects which screen's click behaviour runs. */
    public final int action;

    /**
     * Screen the click acts on, kept as the base type and cast to the expected activity for each
     * action in onClick.
     */
    public final AppCompatActivity target;

    public ButtonClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity.context, FundRequestActivity.class));
                break;
            }
            case 1: {
                AddBeneficiaryActivity activity = (AddBeneficiaryActivity) target;
                Log.d("cid", activity.customerId);
                // The beneficiary screen opens only for a usable customer id. The values "0", ""
                // and whitespace-only text such as "  " all show the toast instead.
                // Intrinsics.areEqual compares with equals and accepts null on either side.
                if (!Intrinsics.areEqual(activity.customerId, "0") && !Intrinsics.areEqual(activity.customerId, "")
                        && activity.customerId.length() != 0 && !StringsKt.isBlank(activity.customerId)) {
                    Intent intent = new Intent(activity.getContext(), BeneficiaryViewActivity.class);
                    intent.putExtra("cid", activity.customerId);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity.getContext(), "Customer Id not found", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                ((MobileRechargeActivity) target).notifyContactAccess();
                break;
            case 3: {
                KycRegistrationActivity activity = (KycRegistrationActivity) target;
                // The session is cleared before the splash screen starts. Calling finish() then
                // removes this screen, so Back cannot return to it.
                SessionHelper.logout(activity.context);
                activity.startActivity(new Intent(activity.context, SplashScreen.class));
                activity.finish();
                break;
            }
            case 4:
                ((PasswordInputActivity) target).onBackPressed();
                break;
            case 5:
                PasswordResetInputActivity.handleClick((PasswordResetInputActivity) target);
                break;
            case 6: {
                TransactionPasswordResetActivity activity = (TransactionPasswordResetActivity) target;
                // Both fields are trimmed before they are stored, so " 123456 " is checked as
                // "123456", which has length 6.
                activity.setNewPasswordValue(StringsKt.trim((CharSequence) activity.newPassword.getText().toString()).toString());
                EditText confirmInput = activity.etConfirmPassword;
                activity.setConfirmPasswordValue(StringsKt.trim((CharSequence) confirmInput.getText().toString()).toString());
                String message;
                // Only the trimmed length is tested here; any length other than 6 shows the first
                // message.
                if (activity.getNewPasswordValue().length() != 6) {
                    message = "Password should be 6 digit numeric";
                } else {
                    if (Intrinsics.areEqual(activity.getNewPasswordValue(), activity.getConfirmPasswordValue())) {
                        activity.showDialog(1, "Want to send Otp", "Otp Send to your registered email/ mobile number.");
                        // Leaving the switch here skips the snackbar, so a message shows only when
                        // one of the two checks fails.
                        break;
                    }
                    message = "New and confirm password should be same";
                }
                activity.showSnackbar(message);
                break;
            }
            case 7:
                ((ConfirmationPageActivity) target).onConfirmClick();
                break;
            // Every action outside 0 to 7, including negative values, reaches this branch and
            // needs a TopUpWalletReportActivity target.
            default:
                ((TopUpWalletReportActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
