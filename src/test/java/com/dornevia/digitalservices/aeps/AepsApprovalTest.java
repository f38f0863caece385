/*
 * Drives the AEPS approval flow from the home screen against the test backend. openRequestFromHome
 * logs in member 1002, taps the AEPS tile and waits until the request screen has loaded the
 * approval state. The tests then submit the form through its confirmation dialog. They read the
 * outcome from the latest dialog, a toast, the backend record or the next Activity.
 */
package com.dornevia.digitalservices.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** AEPS approval request (member not approved); the AEPS history and report screens open from home. */
@RunWith(RobolectricTestRunner.class)
public class AepsApprovalTest extends AppTest {

    private static AlertDialog latestDialog() {
        // Robolectric's latest dialog is cast to the androidx AlertDialog, so a dialog of any
        // other type here throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        // Reads the text of that dialog's standard message view.
        return ((android.widget.TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private AepsApprovalRequestActivity openRequestFromHome() {
        MemberSession.logIn(context(), backend.store().memberById("1002"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_aeps);
        AepsApprovalRequestActivity request = next(home, AepsApprovalRequestActivity.class);
        // The screen fills aepsApproved once its lookup answers, so waiting on it keeps the tests
        // from clicking before the form is ready.
        waitUntil(() -> !request.aepsApproved.isEmpty());
        return request;
    }

    @Test
    public void notApprovedMemberSendsRequestThenGoesToSplash() {
        AepsApprovalRequestActivity request = openRequestFromHome();
        assertEquals("Ravi Patel", text(request, R.id.aepsApproval_memberName));
        assertEquals("PQRSX5678K", text(request, R.id.aepsApproval_panNo));
        click(request, R.id.aepsApproval_submit);
        // The positive button here accepts the confirmation dialog that submit opened.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are needed: the backend flag shows the request arrived, and an OK button
        // shows the result dialog has replaced the confirmation.
        waitUntil(() -> backend.store().memberById("1002").raw.containsKey("aepsRequested")
                && latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("OK"));
        waitUntil(() -> true);
        assertEquals("AEPS approval request submitted for MEM1002",
                message());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(request, SplashScreen.class);
    }

    @Test
    public void emptyFieldIsRefusedAndRepeatRequestIsAnsweredAsPending() {
        AepsApprovalRequestActivity request = openRequestFromHome();
        type(request, R.id.aepsApproval_email, "");
        click(request, R.id.aepsApproval_submit);
        assertEquals("All Details Required", ShadowToast.getTextOfLatestToast());

        // Setting the flag directly in the backend store makes the member look as if a request was
        // already sent.
        backend.store().memberById("1002").raw.put("aepsRequested", Boolean.TRUE);
        type(request, R.id.aepsApproval_email, "ravi.patel@mail.example");
        click(request, R.id.aepsApproval_submit);
        AlertDialog confirm = latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing dialog identity waits for the answer dialog to replace the confirmation,
        // rather than reading the confirmation's own text.
        waitUntil(() -> latestDialog() != confirm);
        assertEquals("Your AEPS request is already pending",
                message());
    }

    @Test
    public void aepsHistoryAndReportScreensOpenFromHome() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_aeps_history);
        assertNotNull(next(home, ShowAepsHistoryActivity.class).findViewById(android.R.id.content));
        click(home, R.id.main_aeps_report);
        assertTrue(next(home, ShowAepsReportActivity.class).getWindow() != null);
    }
}
