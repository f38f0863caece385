/*
 * Walks the forgot-password flow from the login screen. sendOtp opens the change-password screen,
 * submits a member code, dismisses the OTP notice and waits for exactly one ValidateMember
 * request. The first test takes the OTP the backend recorded for the member's mobile number, sets
 * a new password and waits for the store to change. The second test checks that an unknown code
 * keeps the password section hidden, and that an empty OTP or mismatched passwords send no
 * Change_Password request.
 */
package com.dornevia.digitalservices.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.Dialogs;

/** Forgot / change the login password: member code → OTP → new password → back to the start. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTest {

    private ChangePasswordActivity sendOtp(String code) {
        UserMobileRegisterActivity login = open(UserMobileRegisterActivity.class);
        click(login, R.id.umr_forgotPassword);
        ChangePasswordActivity screen = next(login, ChangePasswordActivity.class);
        type(screen, R.id.et_member_code, code);
        click(screen, R.id.cp_sendOtp);
        // The notice is already showing when the click returns, and the ValidateMember request is
        // only awaited after it is dismissed.
        assertEquals("Otp Send to your Email Id", Dialogs.message());
        Dialogs.clickPositive();
        // Exactly one request is expected; if two arrived, the count would pass one and the wait
        // would fail after 15 seconds.
        waitUntil(() -> backend.requests("ValidateMember").size() == 1);
        return screen;
    }

    @Test
    public void changePasswordWithOtp() {
        ChangePasswordActivity screen = sendOtp("MEM1001");
        // The password fields only become visible once the backend accepts the code, so typing
        // waits for that section.
        waitUntil(() -> screen.findViewById(R.id.linear_changePassword).getVisibility() == View.VISIBLE);
        // lastOtp is keyed by the mobile number 9876543210, which the test uses as the number of
        // member MEM1001.
        type(screen, R.id.et_rec_otp, backend.lastOtp("9876543210"));
        type(screen, R.id.et_new_password, "New@456");
        type(screen, R.id.et_confirm_password, "New@456");
        click(screen, R.id.cp_btn_changePassword);
        // The store change and the success dialog are awaited separately, since the password can
        // change before the answer's dialog is shown.
        waitUntil(() -> backend.store().memberById("1001").password.equals("New@456"));
        waitUntil(() -> "Password changed successfully".equals(messageOrNull()));
        Dialogs.clickPositive();
        next(screen, SplashScreen.class);
    }

    @Test
    public void unknownCodeAndEmptyOrMismatchedFieldsAreRefused() {
        ChangePasswordActivity screen = sendOtp("NOBODY");
        // An unknown code still produces the one ValidateMember request that sendOtp waits for;
        // the refusal then comes back as a dialog.
        waitUntil(() -> "Invalid Member Code".equals(messageOrNull()));
        assertEquals(View.GONE, screen.findViewById(R.id.linear_changePassword).getVisibility());
        assertFalse(screen.findViewById(R.id.et_new_password).isShown());

        // Typing a valid code alone does not open the section; clicking with the OTP still empty
        // must set an error on the OTP field.
        type(screen, R.id.et_member_code, "MEM1001");
        click(screen, R.id.cp_btn_changePassword);
        assertNotNull(((EditText) screen.findViewById(R.id.et_rec_otp)).getError());
        type(screen, R.id.et_rec_otp, "111111");
        type(screen, R.id.et_new_password, "a");
        type(screen, R.id.et_confirm_password, "b");
        click(screen, R.id.cp_btn_changePassword);
        // No Change_Password request and the seeded password still in the store show that both
        // refusals stopped before reaching the backend.
        assertEquals(0, backend.requests("Change_Password").size());
        assertEquals("Asha@123", backend.store().memberById("1001").password);
    }

    /**
     * Returns null instead of failing while there is no dialog or message view, so it can be
     * polled inside waitUntil.
     */
    private static String messageOrNull() {
        try {
            return Dialogs.message();
        } catch (AssertionError e) {
            return null;
        }
    }
}
