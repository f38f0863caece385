/*
 * Checks where the splash sends a saved session. A member goes to the home, to the PIN screen when
 * a security_pin is stored, or to KYC registration when the backend's member info says KYC is not
 * done. An employee goes to the employee home. Each test seeds the session first, then calls
 * splash(), which moves the clock past the splash delay so the route can be read with next().
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.biometric.PassCodeActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** SplashScreen routes a saved session by login type, the KYC flag GetMemberInfo answers, and the app PIN. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest extends AppTest {

    /**
     * The clock is advanced before returning, so the splash has already made its routing choice
     * when the caller looks.
     */
    private static SplashScreen splash() {
        SplashScreen splash = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        return splash;
    }

    @Test
    public void memberWithKycAndNoPasscodeReachesHome() {
        MemberSession.signedIn("1001", "gauth-member-1001", 1);
        MainActivity home = next(splash(), MainActivity.class);
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma"));
    }

    @Test
    public void memberWithPasscodeReachesPasscodeScreen() {
        MemberSession.signedIn("1001", "gauth-member-1001", 1);
        // The same session as the first test plus a stored security_pin turns the route toward the
        // PIN screen.
        context().getSharedPreferences("BANK", 0).edit().putString("security_pin", "2468").commit();
        next(splash(), PassCodeActivity.class);
    }

    @Test
    public void memberWithoutKycReachesKycRegistration() {
        // Member 1002 is the one the backend reports without KYC. The saved kyc_done of "0" shows
        // the splash stored that answer before routing.
        MemberSession.signedIn("1002", "gauth-member-1002", 1);
        next(splash(), KycRegistrationActivity.class);
        assertEquals("0", Sessions.get("kyc_done"));
    }

    @Test
    public void employeeReachesEmployeeHome() {
        // No backend call is needed here; the seeded login type alone picks the employee home.
        Sessions.employee();
        next(splash(), Main2Activity.class);
    }
}
