/*
 * Drives the app PIN through real screens. A logged-in member sets the PIN from the home screen,
 * which stores it under security_pin in MemberSession.prefs(). A new splash screen then routes to
 * the unlock screen, which accepts the same PIN. The second test seeds the PIN directly, checks
 * that a wrong entry starts no screen, and checks that the login-with link leads to member login.
 */
package com.dornevia.digitalservices.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.biometric.PassCodeActivity;
import com.dornevia.digitalservices.biometric.RegisterPassCodeActivity;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Set the app PIN from the member home; unlock with it at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppPinTest extends AppTest {

    @Test
    public void setPinFromHomeThenUnlockAtStart() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_register_pass_code);
        RegisterPassCodeActivity register = next(home, RegisterPassCodeActivity.class);
        register.passcodeView.input("4321");
        // The stored PIN is checked right after input and before the return to home, so the test
        // does not depend on the navigation to prove the PIN was stored.
        assertEquals("4321", MemberSession.prefs().getString("security_pin", ""));
        next(register, MainActivity.class);

        // A newly built splash instance plays the app's next start, and its routing only runs once
        // advance moves the main looper six seconds on.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        advance(Duration.ofSeconds(6));
        PassCodeActivity unlock = next(splash, PassCodeActivity.class);
        unlock.passcodeView.input("4321");
        next(unlock, MainActivity.class);
    }

    @Test
    public void wrongPinStaysLockedAndLoginWithOpensMemberLogin() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        // commit() writes synchronously, so the PIN is already stored when PassCodeActivity is
        // built on the next line.
        MemberSession.prefs().edit().putString("security_pin", "4321").commit();
        PassCodeActivity unlock = open(PassCodeActivity.class);
        unlock.passcodeView.input("1111");
        // Idling first lets any navigation posted by the wrong input run, so a null next-started
        // activity means the screen really stayed where it was.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(unlock).getNextStartedActivity());
        click(unlock, R.id.passCode_loginWith);
        next(unlock, UserMobileRegisterActivity.class);
    }
}
