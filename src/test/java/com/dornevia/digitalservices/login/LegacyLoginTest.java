/*
 * Exercises the older login screen for members and employees. Each test types credentials, taps
 * login, then checks the next activity and the stored session. A member lands on MainActivity, and
 * a later start through the splash screen goes straight there again. An employee picked in the
 * login-type dialog lands on Main2Activity. Empty fields or a wrong password keep the user on the
 * screen with a toast and nothing stored.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.LoginActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The legacy login screen (members-portal MemberLogin / EmployeeLogin). */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest extends AppTest {

    @Test
    public void memberLogsInAndStaysLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_user_id, "MEM1001");
        type(login, R.id.login_password, "Asha@123");
        click(login, R.id.login_btn);
        MainActivity home = next(login, MainActivity.class);
        assertTrue(sentOverHttps("MemberLogin"));
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma"));

        // Advancing 6 seconds lets the splash timer fire; the member home opening here shows the
        // login was kept.
        SplashScreen again = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        next(again, MainActivity.class);
    }

    @Test
    public void employeeChosenInDialogLogsIn() {
        Sessions.grantStorage();
        LoginActivity login = open(LoginActivity.class);
        // The login-type control opens a dialog; picking employee there relabels the id field as
        // employee code.
        click(login, R.id.loginTypelogin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.employee_login).performClick();
        assertEquals("Employee Code", text(login, R.id.ue_text));
        type(login, R.id.login_user_id, "EMP501");
        type(login, R.id.login_password, "Emp@123");
        click(login, R.id.login_btn);
        Main2Activity home = next(login, Main2Activity.class);
        assertEquals("Kiran Desai", text(home, R.id.main2_empName));
    }

    @Test
    public void wrongPasswordOrEmptyFieldsAreRefused() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_btn);
        assertEquals("Enter Valid Details", ShadowToast.getTextOfLatestToast());
        // Cleared so the wait below can only be met by the wrong-password answer's toast, which
        // has the same text as this one.
        ShadowToast.reset();

        type(login, R.id.login_user_id, "MEM1001");
        type(login, R.id.login_password, "bad");
        click(login, R.id.login_btn);
        waitUntil(() -> "Enter Valid Details".equals(ShadowToast.getTextOfLatestToast()));
        // No next activity and no login_status show the refusal left the user logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Sessions.get("login_status"));
    }
}
