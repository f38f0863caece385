/*
 * Covers member login by user id and password from the register screen. loginScreen grants SMS,
 * lets the splash timer run and picks the member login type. The success test checks the home
 * screen and the form of the stored password, then waits for the follow-up member-info answer. It
 * then checks that a fresh start skips login. The failure test checks the toasts for empty fields,
 * a wrong password and an empty mobile number, and that nothing was started or stored.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** Member login with user id and password (UserMobileRegisterActivity → MemberLogin_Password → MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends AppTest {

    private UserMobileRegisterActivity loginScreen() {
        Sessions.grantSms();
        SplashScreen splash = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        click(loginType, R.id.loginType_member);
        return next(loginType, UserMobileRegisterActivity.class);
    }

    @Test
    public void memberLogsInWithPasswordAndStaysLoggedIn() {
        UserMobileRegisterActivity login = loginScreen();
        type(login, R.id.et_pass_userId, "MEM1001");
        type(login, R.id.et_pass_userPassword, "Asha@123");
        click(login, R.id.umr_password_login);
        MainActivity home = next(login, MainActivity.class);
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma"));
        // The saved password is not the typed text: it must be two base64-shaped parts of 24 and
        // 44 characters joined by a colon.
        assertTrue(Sessions.get("password").matches("[A-Za-z0-9+/=]{24}:[A-Za-z0-9+/=]{44}"));
        // the GetMemberInfo answer the login asked for (MemberDataHandler) saves the AEPS user and routes to the home
        // again; let it land so that the restart below is checked by its own start
        waitUntil(() -> "asha.aeps".equals(Sessions.get("aeps_user")));
        // Each call takes one queued start off the login screen's queue, so the loop ends with
        // none left.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drain
        }

        // the next start goes straight to the member home
        SplashScreen again = open(SplashScreen.class);
        // The 6 seconds let the splash timer fire.
        advance(Duration.ofSeconds(6));
        next(again, MainActivity.class);
    }

    @Test
    public void wrongPasswordOrEmptyFieldsStayOnLoginScreen() {
        UserMobileRegisterActivity login = loginScreen();
        // Empty fields are refused by a toast before any request.
        click(login, R.id.umr_password_login);
        assertEquals("Enter valid details", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pass_userId, "MEM1001");
        type(login, R.id.et_pass_userPassword, "wrong");
        click(login, R.id.umr_password_login);
        waitUntil(() -> "Error : Invalid User Id or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Sessions.get("login_status"));

        // Mobile mode with no number entered must be refused too, with no screen started.
        click(login, R.id.umr_mobile);
        click(login, R.id.bt_proceed);
        assertEquals("Enter the valid mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
