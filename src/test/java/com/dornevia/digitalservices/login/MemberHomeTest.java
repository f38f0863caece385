/*
 * Opens the member home on a seeded session and checks two outcomes. With a good token, the home
 * shows the member's name and writes the member code and AEPS fields into the BANK preferences.
 * With a token the backend refuses, the app lands on the splash screen with the session keys
 * removed.
 */
package com.dornevia.digitalservices.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The member home asks GetMemberInfo and Get_As_Details; a session the server refuses is logged out. */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeTest extends AppTest {

    @Test
    public void homeShowsMemberNameAndKeepsDetails() {
        MemberSession.signedIn("1001", "gauth-member-1001", 1);
        MainActivity home = open(MainActivity.class);
        // Both conditions are waited on because the name on screen and member_code in the
        // preferences may arrive separately, so waiting on the name alone could assert too early.
        waitUntil(() -> text(home, R.id.main_userName).equals("Asha Verma") && Sessions.get("member_code") != null);
        assertEquals("MEM1001", Sessions.get("member_code"));
        assertEquals("1", Sessions.get("aeps_approved"));
        assertEquals("asha.aeps", Sessions.get("aeps_user"));
    }

    @Test
    public void refusedSessionLogsOutToSplash() {
        // Only the token differs from the good session, and it is this token the backend turns
        // away.
        MemberSession.signedIn("1001", "expired-token", 1);
        MainActivity home = open(MainActivity.class);
        next(home, SplashScreen.class);
        assertNull(Sessions.get("login_status"));
        assertNull(Sessions.get("auth_name"));
    }
}
