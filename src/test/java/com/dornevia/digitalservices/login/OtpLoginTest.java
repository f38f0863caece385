/*
 * Tests the member OTP login path from the splash screen to home. otpScreen grants SMS, marks the
 * app as signed, lets the splash timer run and chooses the member login type. It then switches the
 * register screen to mobile mode, submits the number and returns the OTP screen once its progress
 * bar is gone, which marks that the OTP request was answered. Tests then enter the OTP the backend
 * generated, an empty or a wrong code, use an unregistered number, or press back twice.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.OtpValidation;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Member login with an OTP sent to the mobile (OTPLoginWithHex, then MemberLogin_OTP). */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest extends AppTest {

    private static final String MOBILE = "9876543210";

    private OtpValidation otpScreen(String mobile) {
        Sessions.grantSms();
        Sessions.signApp();
        SplashScreen splash = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        click(loginType, R.id.loginType_member);
        UserMobileRegisterActivity login = next(loginType, UserMobileRegisterActivity.class);
        click(login, R.id.umr_mobile);
        // Mobile mode must hide the password field before the number is typed.
        assertFalse(login.findViewById(R.id.et_pass_userPassword).isShown());
        type(login, R.id.et_mobileNumber, mobile);
        click(login, R.id.bt_proceed);
        OtpValidation otp = next(login, OtpValidation.class);
        waitUntil(() -> progressBar(otp).getVisibility() == View.GONE);
        return otp;
    }

    @Test
    public void memberLogsInWithOtpAndStaysLoggedIn() {
        OtpValidation otp = otpScreen(MOBILE);
        // lastOtp reads the code the backend made for this number, the one an SMS would have
        // carried.
        type(otp, R.id.et_otpNumber, backend.lastOtp(MOBILE));
        click(otp, R.id.otp_validation_button);
        MainActivity home = next(otp, MainActivity.class);
        assertTrue(sentOverHttps("MemberLogin_OTP"));
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma"));

        SplashScreen again = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        next(again, MainActivity.class);
    }

    @Test
    public void wrongOrEmptyOtpIsRefused() {
        OtpValidation otp = otpScreen(MOBILE);
        click(otp, R.id.otp_validation_button);
        // An empty field is caught on the device before any request.
        assertEquals("wait for otp", ShadowToast.getTextOfLatestToast());

        // Picks whichever of two codes differs from the real one, so the entry is wrong whatever
        // OTP was generated.
        type(otp, R.id.et_otpNumber, "000000".equals(backend.lastOtp(MOBILE)) ? "111111" : "000000");
        click(otp, R.id.otp_validation_button);
        waitUntil(() -> "Error : Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertNull(Sessions.get("login_status"));
    }

    @Test
    public void unregisteredMobileIsToldAndNothingIsKept() {
        // The error toast is already showing when otpScreen returns, since that helper waits only
        // for the progress bar; no kyc_done flag may be kept.
        otpScreen("9000000001");
        assertEquals("Error : Mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(Sessions.get("kyc_done"));
    }

    @Test
    public void secondBackPressLeavesOtpScreen() {
        OtpValidation otp = otpScreen(MOBILE);
        // The first press only warns and keeps the screen open; the second finishes it.
        otp.onBackPressed();
        assertEquals("Press back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isFinishing());
        otp.onBackPressed();
        assertTrue(otp.isFinishing());
    }
}
