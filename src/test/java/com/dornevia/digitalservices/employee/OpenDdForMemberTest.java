/*
 * Opens a daily deposit for a member from the employee side. openScreen waits for the policy code
 * and the employee code. fill then enters the member, nominee, plan, amount and pay mode, waiting
 * after each step whose result arrives later. The tests cover a save paid from the member's saving
 * account, the refusals for an unknown member, an empty nominee and a short balance, and a cheque
 * payment whose reference number is sent.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The employee opens a daily deposit for a member. */
@RunWith(RobolectricTestRunner.class)
public class OpenDdForMemberTest extends AccountSteps {

    /**
     * DD7005 and EMP501 fill in after the screen opens, so fill starts only once both fields are
     * non-empty.
     */
    private AddNewDDActivity openScreen() {
        AddNewDDActivity dd = fromHome(loginAsEmployee(), R.id.add_dd_account, AddNewDDActivity.class);
        waitUntil(() -> !text(dd, R.id.andd_policy_code).isEmpty() && !text(dd, R.id.andd_employee_code).isEmpty());
        return dd;
    }

    /** Member look-up, nominee, plan DD12, the daily amount and its maturity, then the pay mode. */
    private void fill(AddNewDDActivity dd, String member, String amount, String payMode) {
        type(dd, R.id.andd_member_code, member);
        click(dd, R.id.andd_member_search);
        waitUntil(() -> !text(dd, R.id.andd_member_name).isEmpty());
        type(dd, R.id.andd_nomi_name, "Mira Verma");
        type(dd, R.id.andd_nominee_contact, "9000011111");
        type(dd, R.id.andd_benef_name, "Mira Verma");
        click(dd, R.id.andd_plan);
        // The same dd.dialog serves every chooser on this screen, so each pick waits for it to
        // show again.
        waitUntil(() -> dd.dialog.isShowing());
        pick(dd.dialog, "DD12");
        // The duration appears only once the DD12 plan is applied, so the amount is typed after
        // it.
        waitUntil(() -> !text(dd, R.id.andd_duration).isEmpty());
        type(dd, R.id.andd_installment_amount, amount);
        click(dd, R.id.andd_install_search);
        // The maturity amount is filled only by the installment search, so the pay mode is chosen
        // after it.
        waitUntil(() -> !text(dd, R.id.andd_maturity_amount).isEmpty());
        click(dd, R.id.andd_pay_mode);
        waitUntil(() -> dd.dialog.isShowing());
        pick(dd.dialog, payMode);
    }

    @Test
    public void opensDailyDepositPaidFromSavingAccount() {
        AddNewDDActivity dd = openScreen();
        assertEquals("EMP501", text(dd, R.id.andd_employee_code));
        assertEquals("Kiran Desai", text(dd, R.id.andd_employee_name));
        assertEquals("DD7005", text(dd, R.id.andd_policy_code));
        fill(dd, "MEM1001", "100", "Saving Account");
        // Waits for the saving balance field, filled once Saving Account is picked, before the
        // save is attempted.
        waitUntil(() -> !text(dd, R.id.andd_save_acb).isEmpty());
        assertEquals("Asha Verma", text(dd, R.id.andd_member_name));
        assertEquals("9876543210", text(dd, R.id.andd_contact));
        assertEquals("37080", text(dd, R.id.andd_maturity_amount));
        assertEquals("150.0", text(dd, R.id.andd_payable_amount));
        assertFalse(dd.findViewById(R.id.andd_select_bank).isShown());

        click(dd, R.id.andd_save_btn);
        // Saving asks for confirmation first, and the outcome then arrives as an alert message.
        confirm();
        waitUntil(() -> alertMessage().contains("saved"));
        assertEquals("DD saved successfully. Policy Code : DD7005", alertMessage());
        // The 150.0 payable is taken from member 1001's saving balance: 25000.5 − 150.0 = 24850.5.
        assertEquals(24850.5, backend.store().memberById("1001").balance, 0.001);
        // EmployeeId goes out as 501, not as the EMP501 code shown on screen.
        assertEquals("501", backend.requests("DdSaveDailyDeposit").get(0).param("EmployeeId"));
        assertTrue(sentOverHttps("DdSaveDailyDeposit"));
    }

    @Test
    public void unknownMemberEmptyNomineeAndShortBalanceAreRefused() {
        AddNewDDActivity dd = openScreen();
        type(dd, R.id.andd_member_code, "MEM9999");
        click(dd, R.id.andd_member_search);
        waitUntil(() -> "Member Code Not Found".equals(toast()));

        fill(dd, "MEM1002", "2000", "Saving Account");
        waitUntil(() -> !text(dd, R.id.andd_save_acb).isEmpty());
        // The empty nominee is checked before the balance, so the first refusal names the nominee.
        type(dd, R.id.andd_nomi_name, "");
        click(dd, R.id.andd_save_btn);
        assertEquals("Enter Nominee Name", toast());

        type(dd, R.id.andd_nomi_name, "Mira Patel");
        click(dd, R.id.andd_save_btn);
        // With a nominee back, the 2000 amount is refused against member 1002's balance of 1200.0;
        // no save request is sent and the balance stays the same.
        assertEquals("You Don't have Sufficeint Amount", toast());
        assertEquals(0, backend.requests("DdSaveDailyDeposit").size());
        assertEquals(1200.0, backend.store().memberById("1002").balance, 0.001);
    }

    @Test
    public void chequeReferenceNumberIsSent() {
        AddNewDDActivity dd = openScreen();
        fill(dd, "MEM1001", "100", "Cheque / Online");
        click(dd, R.id.andd_select_bank);
        waitUntil(() -> dd.dialog.isShowing());
        pick(dd.dialog, "State Bank");
        click(dd, R.id.andd_payment_type);
        waitUntil(() -> dd.dialog.isShowing());
        pick(dd.dialog, "Cheque");
        // The reference date dialog is accepted with its preset date.
        click(dd, R.id.andd_ref_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(dd, R.id.andd_ref_no, "CHQ4521");
        click(dd, R.id.andd_save_btn);
        confirm();
        waitUntil(() -> alertMessage().contains("saved"));
        // The cheque number typed into the reference field goes out as referenceno.
        assertEquals("CHQ4521", backend.requests("DdSaveDailyDeposit").get(0).param("referenceno"));
    }
}
