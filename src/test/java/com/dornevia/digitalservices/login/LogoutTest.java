/*
 * Drives both logout paths and checks that each ends on the splash screen with the saved session
 * gone. The splash then moves on to the login-type choice. The employee test seeds its session
 * through Sessions, and the member test seeds its session through MemberSession. Each then presses
 * its own home's logout control and follows the started screens.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Logging out from either home clears the session and the start routes to the login-type screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTest {

    /**
     * This is the shared tail of both tests. Six seconds of clock carry the splash past its delay,
     * and with no session left it must choose the login-type screen.
     */
    private static void splashReachesLoginType(SplashScreen splash) {
        advance(Duration.ofSeconds(6));
        next(splash, LoginTypeActivity.class);
    }

    @Test
    public void employeeLogsOutFromMenu() {
        // Storage is granted first so the employee home does not stop to ask for the permission.
        Sessions.grantStorage();
        Sessions.employee();
        Main2Activity home = open(Main2Activity.class);
        shadowOf(home).clickMenuItem(R.id.main2logout);
        SplashScreen splash = next(home, SplashScreen.class);
        // The employee seed is what wrote login_type, so its absence shows that logout removed it.
        assertNull(Sessions.get("login_type"));
        splashReachesLoginType(splash);
    }

    @Test
    public void memberLogsOutFromHome() {
        MemberSession.signedIn("1001", "gauth-member-1001", 1);
        MainActivity home = open(MainActivity.class);
        // Waiting for the name lets the home's first load finish, so logout is not pressed while
        // that load is still pending.
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma"));
        click(home, R.id.main_logout);
        SplashScreen splash = next(home, SplashScreen.class);
        assertNull(Sessions.get("login_status"));
        splashReachesLoginType(splash);
    }
}
