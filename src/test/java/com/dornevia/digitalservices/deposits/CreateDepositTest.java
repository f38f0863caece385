/*
 * Drives the create-deposit screen for member 1001 and checks two things: it loads the saving
 * account and balance, and choosing a plan from the picker dialog fills both plan fields. A second
 * case opens the screen directly under a token the backend does not know. It checks that this
 * token is sent on the balance request and that the balance stays blank.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;
import testsupport.Pickers;

/** The member opens "create deposit", sees the saving account and balance, and picks a plan. */
@RunWith(RobolectricTestRunner.class)
public class CreateDepositTest extends AppTest {

    @Test
    public void showsSavingBalanceAndPicksPlan() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_create_deposit);
        CreateDepositActivity screen = next(home, CreateDepositActivity.class);
        // The balance arrives after the screen is created, so the checks wait for the field to
        // become non-empty first.
        waitUntil(() -> !text(screen, R.id.createDeposit_balance).isEmpty());
        assertEquals("25000.5", text(screen, R.id.createDeposit_balance));
        assertEquals("SB100100001", text(screen, R.id.createDeposit_savingAccount));

        click(screen, R.id.createDeposit_plan);
        // The plan field opens a picker held in the screen's dialog field, and rows can be tapped
        // only once it is showing.
        waitUntil(() -> screen.dialog.isShowing());
        Pickers.pickRow(screen.dialog, R.id.recycler_data, R.id.keyvalueNode, "RD60");
        assertEquals("RD60", text(screen, R.id.createDeposit_plan));
        assertEquals("RD60", text(screen, R.id.createDeposit_planName));
        // The progress bar must be hidden again once loading and the plan choice are done.
        assertEquals(View.GONE, progressBar(screen).getVisibility());
    }

    @Test
    public void unknownSessionGetsNoBalance() {
        // Opened directly: the home screen's own check of the session would end it and return to the splash screen.
        MemberSession.logIn(context(), backend.store().memberById("1001"), "expired-token");
        CreateDepositActivity screen = open(CreateDepositActivity.class);
        // Waiting for exactly one balance request ensures the call exists before its header is
        // read.
        waitUntil(() -> backend.requests("GetSavingAccountBalance").size() == 1);
        assertEquals("expired-token", backend.requests("GetSavingAccountBalance").get(0).header("HeaderAuthName"));
        // Half a second of wall-clock waiting gives the refused answer time to arrive; checking
        // the blank balance at once would pass even if the screen filled it later.
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals("", text(screen, R.id.createDeposit_balance));
    }
}
