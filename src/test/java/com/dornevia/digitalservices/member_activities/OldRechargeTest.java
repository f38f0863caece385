/*
 * Opens the recharge screen from the utilities list and runs it end to end against the test
 * backend. Rows.clickRow picks mobile (row 0) or DTH (row 1), and pickOperator chooses an operator
 * from the dialog list. The screen then fills in the operator code and sends the number and amount
 * to recharge.php. The tests cover a successful mobile recharge, the order of the form checks that
 * stop a request, and a DTH number the API refuses while the form stays open.
 */
package com.dornevia.digitalservices.member_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;
import testsupport.Rows;

/** Utilities → RechargeActivity (1 mobile, 2 DTH): operator list, operator code, the outside recharge API. */
@RunWith(RobolectricTestRunner.class)
public class OldRechargeTest extends AppTest {

    /**
     * The title asserted in each test confirms which row was opened: "Mobile Recharge" for row 0,
     * "DTH Recharge" for row 1.
     */
    private RechargeActivity openRecharge(int row) {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_utilities);
        UtilitiesActivity utilities = next(home, UtilitiesActivity.class);
        Rows.clickRow(utilities.findViewById(R.id.utility_recycler), row, 0);
        return next(utilities, RechargeActivity.class);
    }

    private void pickOperator(RechargeActivity recharge, int row) {
        click(recharge, R.id.re_select_op);
        // The operator list sits in a dialog held by the activity. Its adapter is waited for
        // because the list may not be filled when the dialog first shows.
        RecyclerView list = recharge.operatorDialog.findViewById(R.id.dialog_recycler);
        waitUntil(() -> list.getAdapter() != null);
        Rows.clickRow(list, row, R.id.dialog_text);
    }

    @Test
    public void mobileRechargeThroughTheRechargeApi() {
        RechargeActivity recharge = openRecharge(0);
        assertEquals("Mobile Recharge", text(recharge, R.id.re_back));
        pickOperator(recharge, 1);
        assertEquals("Jio", text(recharge, R.id.re_select_op));
        // The operator code appears after the selection, so the test waits for it rather than
        // asserting at once.
        waitUntil(() -> text(recharge, R.id.TxtOperatorCode).equals("JO"));
        type(recharge, R.id.re_mobile, "7012345678");
        type(recharge, R.id.re_amount, "199");
        click(recharge, R.id.re_button);
        // The screen finishing is the success signal; only after it does the toast carry the
        // result text.
        waitUntil(recharge::isFinishing);
        assertEquals("Recharge of Rs 199 to 7012345678 (Jio) successful", ShadowToast.getTextOfLatestToast());
        Map<String, Object> done = backend.store().section("recharges").get(0);
        assertEquals("7012345678", done.get("mobile"));
        // Row index 1 was picked and the request's opid is "2".
        assertEquals("2", backend.requests("recharge.php").get(0).param("opid"));
    }

    @Test
    public void formRulesStopTheRequest() {
        RechargeActivity recharge = openRecharge(0);
        // Five digits fail the number check first. Then an empty amount, then a lone ".", then a
        // missing operator each stop with their own toast, in that order.
        type(recharge, R.id.re_mobile, "70123");
        type(recharge, R.id.re_amount, "199");
        click(recharge, R.id.re_button);
        assertEquals("Enter a Valid Operator Number", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.re_mobile, "7012345678");
        type(recharge, R.id.re_amount, "");
        click(recharge, R.id.re_button);
        assertEquals("Enter a Valid Amount", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.re_amount, ".");
        click(recharge, R.id.re_button);
        assertEquals("Enter a Valid Amount", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.re_amount, "50");
        click(recharge, R.id.re_button);
        assertEquals("Select an operator", ShadowToast.getTextOfLatestToast());
        // None of the four attempts sent a request, and the progress bar never stayed visible.
        assertTrue(backend.requests("recharge.php").isEmpty());
        assertEquals(View.GONE, recharge.findViewById(R.id.re_progress).getVisibility());
    }

    @Test
    public void dthRechargeRefusedByTheApiKeepsTheFormOpen() {
        RechargeActivity recharge = openRecharge(1);
        assertEquals("DTH Recharge", text(recharge, R.id.re_back));
        pickOperator(recharge, 0);
        assertEquals("Tata Play", text(recharge, R.id.re_select_op));
        waitUntil(() -> text(recharge, R.id.TxtOperatorCode).equals("TP"));
        // This number is sent, and it is the recharge API itself that refuses it.
        type(recharge, R.id.re_mobile, "30012ABCDE");
        type(recharge, R.id.re_amount, "300");
        click(recharge, R.id.re_button);
        waitUntil(() -> "Invalid number".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals(View.GONE, recharge.findViewById(R.id.re_progress).getVisibility());
        // Nothing is recorded, the screen stays open, and its progress bar is hidden again.
        assertTrue(backend.store().section("recharges").isEmpty());
    }
}
