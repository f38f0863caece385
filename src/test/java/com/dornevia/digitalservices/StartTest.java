/*
 * Checks the launch path. The splash screen is built and the test advances six seconds; the screen
 * the splash then started must be LoginTypeActivity and must have a content view.
 */
package com.dornevia.digitalservices;

import static org.junit.Assert.assertTrue;

import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;

/** The app's start routes a fresh install to the login-type screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void freshInstallReachesLoginType() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        advance(Duration.ofSeconds(6));
        LoginTypeActivity loginType = next(splash, LoginTypeActivity.class);
        assertTrue(loginType.findViewById(android.R.id.content) != null);
    }
}
