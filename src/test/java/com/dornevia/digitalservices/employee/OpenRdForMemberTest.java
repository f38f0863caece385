/*
 * Drives the recurring-deposit opening screen through three cases: a deposit paid in cash that is
 * saved and then shows up as the collection-submit screen's remaining balance, a series of
 * refusals (no installment type, no relation, too little saving balance), and a calculation that
 * stops counting once amount or installment type change. openScreen logs in and waits for the
 * screen's policy code to load. fill then enters member, nominee, plan, installment type and
 * amount in that order and waits for the maturity amount, which leaves the screen ready for a pay
 * mode and save. choose drives every picker and shares the screen's relationList field with its
 * callers, who must clear it before each pick.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The employee opens a recurring deposit for a member (saved through the member RD save); its cash is in the collection the employee submits. */
@RunWith(RobolectricTestRunner.class)
public class OpenRdForMemberTest extends AccountSteps {

    private AddNewRDActivity openScreen() {
        AddNewRDActivity rd = fromHome(loginAsEmployee(), R.id.add_rd_account, AddNewRDActivity.class);
        // The policy code and application fee are loaded in the background, so the tests only read
        // them once the code field is no longer empty.
        waitUntil(() -> !text(rd, R.id.anrd_policy_code).isEmpty());
        return rd;
    }

    private void choose(AddNewRDActivity rd, int field, String entry) {
        click(rd, field);
        // The wait treats a non-null relationList as "the dialog's list has loaded"; because the
        // field keeps the previous picker's list, a caller must set it to null first or this wait
        // would pass on the old list and pick from a stale dialog.
        waitUntil(() -> rd.dialog.isShowing() && rd.relationList != null);
        pick(rd.dialog, entry);
    }

    /** Member look-up, nominee and beneficiary relation, plan RD24, quarterly installments and the maturity. */
    private void fill(AddNewRDActivity rd, String member, String amount) {
        type(rd, R.id.anrd_member_code, member);
        click(rd, R.id.anrd_member_search);
        // The member search answers in the background; the nominee fields are filled only after
        // the member name appears, so the lookup result is in place first.
        waitUntil(() -> !text(rd, R.id.anrd_member_name).isEmpty());
        type(rd, R.id.anrd_nomi_name, "Mira Verma");
        type(rd, R.id.anrd_nominee_contact, "9000011111");
        type(rd, R.id.anrd_benef_name, "Mira Verma");
        choose(rd, R.id.anrd_relation_with_nominee, "Mother");
        rd.relationList = null;
        choose(rd, R.id.anrd_plan, "RD24");
        // Choosing the plan fills the duration and the quarterly discount; the installment type is
        // picked only after both are present, since picking earlier would race the plan's load.
        waitUntil(() -> !text(rd, R.id.anrd_duration).isEmpty() && rd.discountQuarterly != null);
        rd.relationList = null;
        choose(rd, R.id.anrd_installment_type, "Quarterly");
        type(rd, R.id.anrd_installment_amount, amount);
        click(rd, R.id.anrd_install_search);
        // The maturity amount appears only after the calculate button has run, which is the state
        // save needs; the third test shows that editing amount or type afterwards undoes it.
        waitUntil(() -> !text(rd, R.id.anrd_maturity_amount).isEmpty());
    }

    @Test
    public void opensRecurringDepositPaidInCash() {
        AddNewRDActivity rd = openScreen();
        assertEquals("RD7005", text(rd, R.id.anrd_policy_code));
        assertEquals("100.0", text(rd, R.id.anrd_application_fee));
        fill(rd, "MEM1001", "1000");
        assertEquals("Asha Verma", text(rd, R.id.anrd_member_name));
        assertEquals("24", text(rd, R.id.anrd_duration));
        assertEquals("2", text(rd, R.id.anrd_discount));
        // 1078.0 is the payable amount the screen shows here, and the same figure is expected
        // later as the remaining balance to submit, tying the deposit's cash to the employee's
        // collection.
        assertEquals("1078.0", text(rd, R.id.anrd_payable_amount));
        rd.relationList = null;
        choose(rd, R.id.anrd_pay_mode, "Cash");

        click(rd, R.id.anrd_save_btn);
        // Save first asks for confirmation; the success alert only follows once that prompt is
        // accepted.
        confirm();
        waitUntil(() -> alertMessage().contains("saved"));
        assertEquals("RD saved successfully. Policy Code : RD7005", alertMessage());
        // The save request must carry employee id 501, the id the other employee tests read
        // collected cash under.
        assertEquals("501", backend.requests("RdSaveRecurringDepositSelf").get(0).param("EmployeeId"));
        assertTrue(sentOverHttps("RdSaveRecurringDepositSelf"));
        // Dismissing the success alert with its negative button is what leads back to the home
        // screen.
        latestAlert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Main2Activity home = next(rd, Main2Activity.class);
        click(home, R.id.main2_submitCollection);
        CollectionSubmit submit = next(home, CollectionSubmit.class);
        waitUntil(() -> !text(submit, R.id.cSub_remainBal).isEmpty());
        assertEquals("1078.0", text(submit, R.id.cSub_remainBal));
    }

    @Test
    public void calculationNeedsInstallmentTypeAndSaveNeedsRelationAndBalance() {
        AddNewRDActivity rd = openScreen();
        type(rd, R.id.anrd_installment_amount, "1000");
        click(rd, R.id.anrd_install_search);
        assertEquals("Choose Installment Type", toast());

        fill(rd, "MEM1002", "2000");
        // A beneficiary relation id of "0" and an empty nominee relation text together stand for
        // "no relation chosen", after fill had picked one.
        rd.beneficiaryRelationId = "0";
        rd.nomineeRelationText.setText("");
        rd.relationList = null;
        choose(rd, R.id.anrd_pay_mode, "Saving Account");
        // Choosing Saving Account loads the member's balance into the screen; save is pressed only
        // once it has arrived so the balance check has a value to compare.
        waitUntil(() -> !text(rd, R.id.anrd_save_acb).isEmpty());
        click(rd, R.id.anrd_save_btn);
        // Relation is checked before balance: with both missing, "Choose Relation" is the message.
        assertEquals("Choose Relation", toast());

        rd.relationList = null;
        choose(rd, R.id.anrd_relation_with_nominee, "Spouse");
        click(rd, R.id.anrd_save_btn);
        // Member 1002's balance of 1200.0 is below the deposit worked out from a 2000 quarterly
        // installment, so save is refused here.
        assertEquals("You Don't have Sufficient Amount", toast());
        assertEquals(0, backend.requests("RdSaveRecurringDepositSelf").size());
        // The refused saves sent no request and left the member's 1200.0 balance as it was.
        assertEquals(1200.0, backend.store().memberById("1002").balance, 0.001);
    }

    @Test
    public void amountOrInstallmentTypeChangedAfterCalculationMustBeRecalculated() {
        AddNewRDActivity rd = openScreen();
        fill(rd, "MEM1001", "1000");
        rd.relationList = null;
        choose(rd, R.id.anrd_pay_mode, "Cash");
        // Raising the amount after calculating makes the earlier result stale, so save asks for a
        // new calculation.
        type(rd, R.id.anrd_installment_amount, "2000");
        click(rd, R.id.anrd_save_btn);
        assertEquals("Click on calculate Button ", toast());
        // Putting the amount back to 1000 is not enough on its own; switching the installment type
        // to Monthly is tested as the second change that also needs recalculation.
        type(rd, R.id.anrd_installment_amount, "1000");
        rd.relationList = null;
        choose(rd, R.id.anrd_installment_type, "Monthly");
        // The previous toast carried the same text, so it is cleared here; otherwise the next
        // assertion would pass even if the second save showed nothing.
        ShadowToast.reset();
        click(rd, R.id.anrd_save_btn);
        assertEquals("Click on calculate Button ", toast());
        assertEquals(0, backend.requests("RdSaveRecurringDepositSelf").size());
    }
}
