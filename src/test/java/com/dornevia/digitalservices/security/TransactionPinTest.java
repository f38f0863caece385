/*
 * Covers the transaction PIN screens. pinScreen builds PasswordInputActivity with the extras a
 * caller passes. A six-digit PIN finishes that screen with RESULT_OK and returns the PIN under
 * keyName, while a four-digit one leaves it open. The reset flow goes from home to
 * TransactionPasswordResetActivity, which asks for an OTP after a matching pair and hands over to
 * PasswordResetInputActivity. The store's transactionPassword changes only when the right OTP is
 * sent.
 */
package com.dornevia.digitalservices.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;

/** Enter the transaction PIN; reset it from the member home. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPinTest extends AppTest {

    /**
     * The tvHead extra becomes the screen's heading, as the first test checks; key is passed as 0.
     */
    private static PasswordInputActivity pinScreen() {
        Intent intent = new Intent(context(), PasswordInputActivity.class)
                .putExtra("tvHead", "Enter Your MPIN").putExtra("key", 0);
        return Robolectric.buildActivity(PasswordInputActivity.class, intent).setup().get();
    }

    @Test
    public void enteredPinIsReturnedAsKeyName() {
        PasswordInputActivity pin = pinScreen();
        assertEquals("Enter Your MPIN", text(pin, R.id.passwordInput_tv));
        type(pin, R.id.pinCode, "123456");
        click(pin, R.id.btn_verifyCode);
        // The result is read from the activity's shadow, since no calling activity exists to
        // receive it.
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("123456", shadowOf(pin).getResultIntent().getStringExtra("keyName"));
    }

    @Test
    public void shortPinIsRefusedAndForgotOpensReset() {
        PasswordInputActivity pin = pinScreen();
        // Four digits against the six accepted above: the click leaves the screen open.
        type(pin, R.id.pinCode, "1234");
        click(pin, R.id.btn_verifyCode);
        assertFalse(pin.isFinishing());
        click(pin, R.id.passwordInput_forgotPass);
        next(pin, TransactionPasswordResetActivity.class);
    }

    @Test
    public void resetPinFromHomeWithOtp() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_transaction_password_reset);
        TransactionPasswordResetActivity reset = next(home, TransactionPasswordResetActivity.class);
        // New PIN and confirmation match, so the screen asks for an OTP instead of refusing.
        type(reset, R.id.transPass_NewPassword, "654321");
        type(reset, R.id.transPass_ConfirmNewPassword, "654321");
        click(reset, R.id.transPass_btn);
        assertEquals("Otp Send to your registered email/ mobile number.", Dialogs.message());
        Dialogs.clickPositive();
        PasswordResetInputActivity otp = next(reset, PasswordResetInputActivity.class);
        // The OTP screen reuses the id transPass_NewPassword for its OTP field.
        type(otp, R.id.transPass_NewPassword, backend.lastOtp("9876543210"));
        click(otp, R.id.btn_verifyCode);
        waitUntil(() -> backend.store().memberById("1001").transactionPassword.equals("654321"));
        // The stand-in changes the PIN before its answer reaches the main looper: wait for the answer's dialog too.
        waitUntil(() -> "Transaction password changed".equals(Dialogs.message()));
        Dialogs.clickPositive();
        next(otp, MainActivity.class);
    }

    @Test
    public void resetRefusesMismatchAndWrongOtp() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        TransactionPasswordResetActivity reset = open(TransactionPasswordResetActivity.class);
        type(reset, R.id.transPass_NewPassword, "654321");
        type(reset, R.id.transPass_ConfirmNewPassword, "654322");
        click(reset, R.id.transPass_btn);
        // Mismatched entries stop before any ValidateMember_TxnPassword request, so its count
        // stays 0.
        assertEquals(0, backend.requests("ValidateMember_TxnPassword").size());

        // The OTP screen is built directly, with the new PIN in the pass extra and key set to 1.
        Intent intent = new Intent(context(), PasswordResetInputActivity.class).putExtra("pass", "654321").putExtra("key", 1);
        PasswordResetInputActivity otp = Robolectric.buildActivity(PasswordResetInputActivity.class, intent).setup().get();
        type(otp, R.id.transPass_NewPassword, "000000");
        click(otp, R.id.btn_verifyCode);
        // The wrong OTP does reach the backend as one Change_TxnPassword request, and the refusal
        // comes back as a dialog.
        waitUntil(() -> backend.requests("Change_TxnPassword").size() == 1);
        // The catch turns "no dialog yet" into false, so the poll keeps going until the Invalid
        // OTP dialog appears.
        waitUntil(() -> {
            try {
                return Dialogs.message().equals("Invalid OTP");
            } catch (AssertionError e) {
                return false;
            }
        });
        // 123456 is member 1001's seeded transaction PIN, and it is still in place after the
        // refusal.
        assertEquals("123456", backend.store().memberById("1001").transactionPassword);
    }
}
