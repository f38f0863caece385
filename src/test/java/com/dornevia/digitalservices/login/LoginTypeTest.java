/*
 * Robolectric tests cover the login-type screen. After the splash, it starts either the member
 * registration screen titled Member Login or the employee login screen. It finishes only on a
 * second back press. SMS permission is granted before the splash starts.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The login-type screen opens the member or the employee login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTypeTest extends AppTest {

    @Test
    public void choosesMemberOrEmployeeLogin() {
        Sessions.grantSms();
        SplashScreen splash = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        click(loginType, R.id.loginType_member);
        UserMobileRegisterActivity member = next(loginType, UserMobileRegisterActivity.class);
        assertEquals("Member Login", member.getSupportActionBar().getTitle().toString());
        // Both targets are started from the same login-type instance, one after the other.
        click(loginType, R.id.loginType_employee);
        EmployeeLoginNewActivity employee = next(loginType, EmployeeLoginNewActivity.class);
        assertEquals("Employee Login", text(employee, R.id.empLogin_Typelogin));
    }

    @Test
    public void secondBackPressExits() {
        LoginTypeActivity loginType = open(LoginTypeActivity.class);
        // The first back press only shows a hint toast and leaves the screen running; the second
        // press finishes it.
        loginType.onBackPressed();
        assertEquals("Press back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(loginType.isFinishing());
        loginType.onBackPressed();
        assertTrue(loginType.isFinishing());
    }
}
