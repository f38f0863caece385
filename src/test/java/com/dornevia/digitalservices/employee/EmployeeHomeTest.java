/*
 * Follows the employee path from the splash screen through login type and login to the employee
 * home. It then checks the home's storage-permission prompt and logout, which clears the saved
 * employee code and goes back to the splash screen. A second test checks that a wrong password
 * keeps the login screen open. Unlike loginAsEmployee, the first test does not grant storage
 * permission, so the home screen asks for it.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Employee login from the app's start reaches the employee home. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeHomeTest extends EmployeeSteps {

    @Test
    public void employeeLoginShowsHomeAskForStorageAndLogsOut() {
        // setup runs the splash screen through create, start and resume; its move on happens only
        // once the clock is advanced.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        click(loginType, R.id.loginType_employee);
        EmployeeLoginNewActivity login = next(loginType, EmployeeLoginNewActivity.class);
        type(login, R.id.empLogin_user_id, "EMP501");
        type(login, R.id.empLogin_password, "Emp@123");
        click(login, R.id.empLogin_btn);
        Main2Activity home = next(login, Main2Activity.class);

        assertEquals("Kiran Desai", text(home, R.id.main2_empName));
        assertEquals("EMP501", text(home, R.id.main2_empCode));
        // The home screen asks for read storage first when permission was not granted.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is fed straight into the result callback with request code 1, as the system
        // would deliver it.
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("For receipt download start it from settings", toast());

        // Logout goes back to the splash screen and closes home.
        assertTrue(shadowOf(home).clickMenuItem(R.id.main2logout));
        next(home, SplashScreen.class);
        // Logout leaves no employee code in the BANK preferences.
        assertEquals("", context().getSharedPreferences("BANK", 0).getString("employee_code", ""));
        assertTrue(home.isFinishing());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        EmployeeLoginNewActivity login = open(EmployeeLoginNewActivity.class);
        type(login, R.id.empLogin_user_id, "EMP501");
        type(login, R.id.empLogin_password, "nope");
        click(login, R.id.empLogin_btn);
        // Either refusal message is accepted.
        waitUntil(() -> "Enter Valid Details".equals(toast()) || "Invalid Id or Password".equals(toast()));
        assertFalse(login.isFinishing());
    }
}
