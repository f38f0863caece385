/*
 * Walks members 1001 and 1002 from home through the choose-deposit menu to the fixed-deposit
 * screen. The fill helper enters nominee details, relation, plan FD12 and an amount, then runs the
 * calculation so the payable and maturity amounts appear. The cases check three outcomes: a
 * successful save, the screen's own balance check stopping a save before any request, and the
 * server refusing when the stored balance dropped after the screen read it.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.ChooseDepositActivity;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;

/** The member opens a fixed deposit for self, paid from the saving account. */
@RunWith(RobolectricTestRunner.class)
public class OpenFdTest extends AppTest {

    /** Home → choose deposit → FD; fills nominee (with relation), plan FD12 and the amount, and calculates. */
    private OpenFdByMember fill(MainActivity home, String amount) {
        click(home, R.id.main_choose_deposit);
        ChooseDepositActivity choose = next(home, ChooseDepositActivity.class);
        click(choose, R.id.chooseDeposit_fd);
        OpenFdByMember fd = next(choose, OpenFdByMember.class);
        // Both the policy code and the saving balance come from the backend, and typing starts
        // only after both have shown.
        waitUntil(() -> !text(fd, R.id.open_fd_policy_code).isEmpty() && !text(fd, R.id.open_fd_save_acb).isEmpty());
        type(fd, R.id.open_fd_nomi_name, "Mira Verma");
        type(fd, R.id.open_fd_nominee_contact, "9000011111");
        type(fd, R.id.open_fd_benef_name, "Mira Verma");
        click(fd, R.id.open_fd_relation_with_nominee);
        // The dialog field is null until the first picker opens, hence the null check before
        // isShowing.
        waitUntil(() -> fd.dialog != null && fd.dialog.isShowing());
        Pickers.pickRow(fd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Mother");
        click(fd, R.id.open_fd_plan);
        // The plan picker reuses the same dialog field, so it is waited on again.
        waitUntil(() -> fd.dialog.isShowing());
        Pickers.pickRow(fd.dialog, R.id.recycler_data, R.id.keyvalueNode, "FD12");
        // Choosing FD12 fills the duration, and the amount is typed only after that.
        waitUntil(() -> !text(fd, R.id.open_fd_duration).isEmpty());
        type(fd, R.id.open_fd_installment_amount, amount);
        // The search button runs the calculation; the maturity amount appearing marks it as
        // finished.
        click(fd, R.id.open_fd_install_search);
        waitUntil(() -> !text(fd, R.id.open_fd_maturity_amount).isEmpty());
        return fd;
    }

    @Test
    public void opensFixedDepositFromSavingAccount() {
        OpenFdByMember fd = fill(MemberSession.openHome(context(), backend.store().memberById("1001")), "10000");
        assertEquals("FD7005", text(fd, R.id.open_fd_policy_code));
        // For an amount of 10000 the expected payable is 10200.0 and the maturity 10800.0, that is
        // 200 and 800 above the typed amount.
        assertEquals("10200.0", text(fd, R.id.open_fd_payable_amount));
        assertEquals("10800.0", text(fd, R.id.open_fd_maturity_amount));
        // Paying from the saving account keeps the bank selector hidden.
        assertFalse(fd.findViewById(R.id.open_fd_select_bank).isShown());

        click(fd, R.id.open_fd_save_btn);
        // Saving asks for confirmation first, and the positive button sends the request.
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("saved"));
        assertEquals("FD saved successfully. Policy Code : FD7005", Dialogs.message());
        assertTrue(sentOverHttps("FdSaveFixedDepositSelf"));
        // The stored balance drops by the payable amount, not the typed one: 25000.5 − 10200 =
        // 14800.5.
        assertEquals(25000.5 - 10200, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void amountAboveSavingBalanceIsRefusedByScreenAndServer() {
        OpenFdByMember fd = fill(MemberSession.openHome(context(), backend.store().memberById("1002")), "5000");
        // Member 1002 holds 1200.0 against a 5000 amount, so the screen refuses with a toast and
        // no save request reaches the backend.
        assertEquals("1200.0", text(fd, R.id.open_fd_save_acb));
        click(fd, R.id.open_fd_save_btn);
        assertEquals("You Don't have Sufficient Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("FdSaveFixedDepositSelf").size());

        // The balance falls elsewhere after the screen fetched it: the server refuses and nothing is taken.
        OpenFdByMember stale = fill(MemberSession.openHome(context(), backend.store().memberById("1001")), "10000");
        // The screen still shows 25000.5 from its earlier fetch, so its own check passes; only the
        // server sees 500 and refuses.
        backend.store().memberById("1001").balance = 500;
        click(stale, R.id.open_fd_save_btn);
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("Insufficient"));
        assertEquals("Insufficient balance in saving account", Dialogs.message());
        // The refused save leaves the 500 untouched.
        assertEquals(500, backend.store().memberById("1001").balance, 0.001);
    }
}
