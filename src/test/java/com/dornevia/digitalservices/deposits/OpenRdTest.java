/*
 * Covers opening a recurring deposit through home, choose deposit and the RD screen. fill() enters
 * nominee, an optional relation, plan RD24, the installment type and amount, and waits for the
 * maturity. The tests check monthly figures, a save that lowers the balance and adds the policy to
 * the member's policy list, and a quarterly discount. They also check that a missing relation
 * blocks the save, and that the figures keep a dot decimal point under a German locale.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.member_activities.ChooseDepositActivity;
import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;
import testsupport.Rows;

/** The member opens a recurring deposit for self, paid from the saving account; the member's policy list shows it. */
@RunWith(RobolectricTestRunner.class)
public class OpenRdTest extends AppTest {

    /** Home → choose deposit → RD; fills nominee, plan RD24, the installment type and amount, and calculates. */
    private OpenRdByMember fill(String installmentType, String amount, boolean relation) {
        com.dornevia.digitalservices.MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_choose_deposit);
        ChooseDepositActivity choose = next(home, ChooseDepositActivity.class);
        click(choose, R.id.chooseDeposit_rd);
        OpenRdByMember rd = next(choose, OpenRdByMember.class);
        waitUntil(() -> !text(rd, R.id.open_rd_policy_code).isEmpty() && !text(rd, R.id.open_rd_save_acb).isEmpty());
        type(rd, R.id.open_rd_nomi_name, "Mira Verma");
        type(rd, R.id.open_rd_nominee_contact, "9000011111");
        type(rd, R.id.open_rd_benef_name, "Mira Verma");
        // Without the relation the form is left incomplete, so a test can reach the relation check
        // on save.
        if (relation) {
            click(rd, R.id.open_rd_relation_with_nominee);
            waitUntil(() -> rd.dialog.isShowing());
            Pickers.pickRow(rd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Mother");
        }
        click(rd, R.id.open_rd_plan);
        waitUntil(() -> rd.dialog.isShowing());
        Pickers.pickRow(rd.dialog, R.id.recycler_data, R.id.keyvalueNode, "RD24");
        waitUntil(() -> !text(rd, R.id.open_rd_duration).isEmpty());
        // The installment type is chosen after the plan, because the plan's duration must be
        // filled first.
        click(rd, R.id.open_rd_installment_type);
        waitUntil(() -> rd.dialog.isShowing());
        Pickers.pickRow(rd.dialog, R.id.recycler_data, R.id.keyvalueNode, installmentType);
        type(rd, R.id.open_rd_installment_amount, amount);
        click(rd, R.id.open_rd_install_search);
        waitUntil(() -> !text(rd, R.id.open_rd_maturity_amount).isEmpty());
        return rd;
    }

    @Test
    public void opensRecurringDepositFromSavingAccount() {
        OpenRdByMember rd = fill("Monthly", "1000", true);
        assertEquals("RD7005", text(rd, R.id.open_rd_policy_code));
        assertEquals("25000.5", text(rd, R.id.open_rd_save_acb));
        // For a monthly 1000 the payable amount is 1100.0.
        assertEquals("1100.0", text(rd, R.id.open_rd_payable_amount));
        assertEquals("26040", text(rd, R.id.open_rd_maturity_amount));
        assertFalse(rd.findViewById(R.id.open_rd_select_bank).isShown());

        click(rd, R.id.open_rd_save_btn);
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("saved"));
        assertEquals("RD saved successfully. Policy Code : RD7005", Dialogs.message());
        // 25000.5 − 1100 = 23900.5: the backend deducts the payable amount.
        assertEquals(23900.5, backend.store().memberById("1001").balance, 0.001);

        com.dornevia.digitalservices.MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_member_policy_list);
        MemberPolicyListActivity list = next(home, MemberPolicyListActivity.class);
        // Member 1001 now has six policies, and the new one is in row 2 of the list.
        waitUntil(() -> Rows.rows(list.viewBeneficiaryRecycler) == 6);
        assertEquals("Policy Code : RD7005", Rows.rowText(list.viewBeneficiaryRecycler, 2, R.id.pLayout_tv_policyCode));
    }

    @Test
    public void quarterlyInstallmentIsDiscountedAndRelationIsRequired() {
        OpenRdByMember rd = fill("Quarterly", "1000", false);
        assertEquals("2", text(rd, R.id.open_rd_discount));
        // The quarterly discount of 2 gives 1100 × 0.98 = 1078.0.
        assertEquals("1078.0", text(rd, R.id.open_rd_payable_amount));
        click(rd, R.id.open_rd_save_btn);
        // The relation check runs after the confirmation dialog is accepted, and it ends in a
        // toast.
        Dialogs.clickPositive();
        assertEquals("Choose Relation", ShadowToast.getTextOfLatestToast());

        click(rd, R.id.open_rd_relation_with_nominee);
        waitUntil(() -> rd.dialog.isShowing());
        Pickers.pickRow(rd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Father");
        click(rd, R.id.open_rd_save_btn);
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("saved"));
        // The save deducts the discounted payable: 25000.5 − 1078.
        assertEquals(25000.5 - 1078, backend.store().memberById("1001").balance, 0.001);
    }

    /**
     * The de-DE qualifier gives a locale whose decimal separator is a comma.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void calculatesOnADeviceWithCommaDecimals() {
        OpenRdByMember rd = fill("Monthly", "1000", true);
        assertEquals("1100.0", text(rd, R.id.open_rd_payable_amount));
        // Both figures still show a dot decimal point, as on the default locale.
        assertEquals("1045.0", text(rd, R.id.open_rd_tv_used_saving_bal));
    }
}
