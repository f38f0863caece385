/*
 * Robolectric tests reach the employee login as a user would: the splash screen, then the
 * login-type screen after six seconds, then the employee entry. A good login opens Main2Activity
 * with the employee's name and code and stores the session token under auth_name. Because of that,
 * a second splash launch goes straight to the employee home. Bad input keeps the login screen open
 * and stores no login_type.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Employee login (EmployeeLoginNewActivity → EmployeeLogin → Main2Activity). */
@RunWith(RobolectricTestRunner.class)
public class EmployeeLoginTest extends AppTest {

    private EmployeeLoginNewActivity loginScreen() {
        // Storage access is granted before the splash starts, and the splash is given six seconds
        // before it moves on.
        Sessions.grantStorage();
        SplashScreen splash = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        click(loginType, R.id.loginType_employee);
        return next(loginType, EmployeeLoginNewActivity.class);
    }

    @Test
    public void employeeLogsInAndStaysLoggedIn() {
        EmployeeLoginNewActivity login = loginScreen();
        type(login, R.id.empLogin_user_id, "EMP501");
        type(login, R.id.empLogin_password, "Emp@123");
        click(login, R.id.empLogin_btn);
        Main2Activity home = next(login, Main2Activity.class);
        assertEquals("Kiran Desai", text(home, R.id.main2_empName));
        assertEquals("EMP501", text(home, R.id.main2_empCode));
        assertEquals("gauth-employee-501", Sessions.get("auth_name"));

        SplashScreen again = open(SplashScreen.class);
        advance(Duration.ofSeconds(6));
        next(again, Main2Activity.class);
    }

    @Test
    public void wrongPasswordOrEmptyFieldsStayOnLoginScreen() {
        EmployeeLoginNewActivity login = loginScreen();
        click(login, R.id.empLogin_btn);
        assertEquals("Enter Valid Details", ShadowToast.getTextOfLatestToast());

        type(login, R.id.empLogin_user_id, "EMP501");
        type(login, R.id.empLogin_password, "nope");
        click(login, R.id.empLogin_btn);
        // The wrong-password toast follows a backend answer, so it is awaited; showedToast matches
        // any toast shown so far, not only the latest.
        waitUntil(() -> ShadowToast.showedToast("Invalid Id or Password"));
        // A failed login starts no activity and saves no login type.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Sessions.get("login_type"));
    }
}
