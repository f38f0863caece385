/*
 * Opens two screens from the member home. The welcome letter fills the company and member fields
 * from the backend and hides its progress bar whether the load succeeds or fails. The share screen
 * starts a chooser whose text carries the member's referral code and the store link.
 */
package com.dornevia.digitalservices.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.BackendReply;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.ShareAppActivity;
import com.dornevia.digitalservices.member_activities.WelcomeLetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The welcome letter and sharing the app, both from the member home. */
@RunWith(RobolectricTestRunner.class)
public class LetterAndShareTest extends AppTest {

    @Test
    public void welcomeLetterShowsCompanyAndMember() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_welcome_letter);
        WelcomeLetter letter = next(home, WelcomeLetter.class);
        // The progress bar going away marks the end of the load, and it is used as the wait in
        // both letter tests.
        waitUntil(() -> letter.findViewById(R.id.welcome_progress).getVisibility() == View.GONE);
        assertEquals(" 1 Market Street", text(letter, R.id.welcome_address));
        assertEquals(" www.nidhi.example", text(letter, R.id.welcome_website));
        // Each value carries its label text in front of it, such as " : " here or a leading space
        // above, and the assertions include that prefix.
        assertEquals(" : 1001", text(letter, R.id.welcome_membership));
        assertEquals(" : Asha Verma", text(letter, R.id.welcome_mname));
        assertEquals(" : Mohan Verma", text(letter, R.id.welcome_fname));
        assertEquals(" : 999911112222", text(letter, R.id.welcome_adhar));
        // The joining amount shows as decimal text, so 500 becomes "500.0".
        assertEquals(" : 500.0", text(letter, R.id.welcome_jamount));
    }

    @Test
    public void welcomeLetterNetworkErrorHidesProgress() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        // The company details endpoint is replaced with an HTTP 500 reply, so the letter's error
        // path runs.
        backend.replace("Companydetail", r -> BackendReply.status(500, "down"));
        WelcomeLetter letter = open(WelcomeLetter.class);
        waitUntil(() -> letter.findViewById(R.id.welcome_progress).getVisibility() == View.GONE);
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsStoreLinkWithReferralCode() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_share_app);
        ShareAppActivity share = next(home, ShareAppActivity.class);
        click(share, R.id.share_app_shareApp);
        // The chooser is asserted straight after the click with no wait, unlike the image share in
        // the virtual account test.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The full share text is the assertion message, so a failure shows what was actually sent.
        assertTrue(text, text.contains("Referral code MEM1001"));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.dornevia.advannenidhi"));
    }
}
