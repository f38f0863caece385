/*
 * Covers opening a daily deposit through home, choose deposit and the DD screen. fill() enters
 * member, nominee, plan DD12 and the daily amount, asks for the maturity and picks the payment
 * mode, and waits for each asynchronous field before the next step. The tests check the figures
 * and a saving-account payment that lowers the backend balance, refusals for a missing nominee and
 * short balance, and a cheque payment whose reference number reaches the save request.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.ChooseDepositActivity;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;

/** The member opens a daily deposit paid from the saving account. */
@RunWith(RobolectricTestRunner.class)
public class OpenDdTest extends AppTest {

    private OpenDdByMember openScreen(MainActivity home) {
        click(home, R.id.main_choose_deposit);
        ChooseDepositActivity choose = next(home, ChooseDepositActivity.class);
        click(choose, R.id.chooseDeposit_dd);
        OpenDdByMember dd = next(choose, OpenDdByMember.class);
        // The policy code is loaded after the screen opens; waiting for it means the screen's
        // first data is in.
        waitUntil(() -> !text(dd, R.id.open_dd_policy_code).isEmpty());
        return dd;
    }

    /** Fills member, nominee, plan DD12 and the daily amount, then calculates the maturity. */
    private void fill(OpenDdByMember dd, String code, String amount) {
        type(dd, R.id.open_dd_member_code, code);
        // The member search fills the member name from the backend.
        click(dd, R.id.open_dd_member_search);
        waitUntil(() -> !text(dd, R.id.open_dd_member_name).isEmpty());
        type(dd, R.id.open_dd_nomi_name, "Mira Verma");
        type(dd, R.id.open_dd_nominee_contact, "9000011111");
        type(dd, R.id.open_dd_benef_name, "Mira Verma");
        click(dd, R.id.open_dd_plan);
        waitUntil(() -> dd.dialog.isShowing());
        Pickers.pickRow(dd.dialog, R.id.recycler_data, R.id.keyvalueNode, "DD12");
        // The duration field is filled from the chosen plan, and the installment amount is typed
        // only after that.
        waitUntil(() -> !text(dd, R.id.open_dd_duration).isEmpty());
        type(dd, R.id.open_dd_installment_amount, amount);
        // This button asks for the maturity amount, which appears once the reply arrives.
        click(dd, R.id.open_dd_install_search);
        waitUntil(() -> !text(dd, R.id.open_dd_maturity_amount).isEmpty());
        click(dd, R.id.open_dd_pay_mode);
        waitUntil(() -> dd.dialog.isShowing());
        // Choosing the saving account as payment mode shows the saving balance, which later tests
        // compare against the payable amount.
        Pickers.pickRow(dd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Saving Account");
        waitUntil(() -> !text(dd, R.id.open_dd_save_acb).isEmpty());
    }

    @Test
    public void opensDailyDepositFromSavingAccount() {
        OpenDdByMember dd = openScreen(MemberSession.openHome(context(), backend.store().memberById("1001")));
        assertEquals("DD7005", text(dd, R.id.open_dd_policy_code));
        assertEquals("50.0", text(dd, R.id.open_dd_application_fee));
        fill(dd, "MEM1001", "100");
        assertEquals("Asha Verma", text(dd, R.id.open_dd_member_name));
        assertEquals("12", text(dd, R.id.open_dd_duration));
        assertEquals("37080", text(dd, R.id.open_dd_maturity_amount));
        // Payable is the daily amount plus the application fee: 100 + 50.0 = 150.0.
        assertEquals("150.0", text(dd, R.id.open_dd_payable_amount));
        assertEquals("25000.5", text(dd, R.id.open_dd_save_acb));
        // With saving-account payment the bank selector is hidden.
        assertFalse(dd.findViewById(R.id.open_dd_select_bank).isShown());

        click(dd, R.id.open_dd_save_btn);
        // Saving first asks for confirmation; the positive button sends the request.
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("saved"));
        assertEquals("DD saved successfully. Policy Code : DD7005", Dialogs.message());
        // The backend takes the payable amount from the saving account: 25000.5 − 150 = 24850.5.
        assertEquals(24850.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void saveNeedsNomineeAndEnoughBalance() {
        OpenDdByMember dd = openScreen(MemberSession.openHome(context(), backend.store().memberById("1002")));
        // Member 1002 holds 1200.0, less than a 2000 daily amount, so the save below must fail on
        // balance.
        fill(dd, "MEM1002", "2000");
        // Clears the nominee after fill() set it, to reach the nominee check first.
        type(dd, R.id.open_dd_nomi_name, "");
        click(dd, R.id.open_dd_save_btn);
        assertEquals("Enter Nominee Name", ShadowToast.getTextOfLatestToast());

        type(dd, R.id.open_dd_nomi_name, "Mira Patel");
        click(dd, R.id.open_dd_save_btn);
        // The balance check runs only once the nominee is present, and it stops the save on the
        // screen.
        assertEquals("You Don't have Sufficeint Amount", ShadowToast.getTextOfLatestToast());
        // The backend balance is untouched, so no save went through.
        assertEquals(1200.0, backend.store().memberById("1002").balance, 0.001);
    }

    @Test
    public void bankPaymentSendsTheEnteredReferenceNumber() {
        OpenDdByMember dd = openScreen(MemberSession.openHome(context(), backend.store().memberById("1001")));
        fill(dd, "MEM1001", "100");
        click(dd, R.id.open_dd_pay_mode);
        waitUntil(() -> dd.dialog.isShowing());
        Pickers.pickRow(dd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Cheque / Online");
        // Switching to cheque or online payment makes the bank selector usable; bank and payment
        // type come from picker dialogs.
        click(dd, R.id.open_dd_select_bank);
        waitUntil(() -> dd.dialog.isShowing());
        Pickers.pickRow(dd.dialog, R.id.recycler_data, R.id.keyvalueNode, "State Bank");
        click(dd, R.id.open_dd_payment_type);
        waitUntil(() -> dd.dialog.isShowing());
        Pickers.pickRow(dd.dialog, R.id.recycler_data, R.id.keyvalueNode, "Cheque");
        click(dd, R.id.open_dd_ref_date);
        // Idling the main looper shows the date picker; its positive button accepts the preset
        // date, and a second idle runs the date listener.
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(dd, R.id.open_dd_ref_no, "CHQ4521");

        click(dd, R.id.open_dd_save_btn);
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().contains("saved"));
        // The save request carries the typed cheque number in its referenceno parameter.
        assertEquals("CHQ4521", backend.requests("DdSaveDailyDeposit").get(0).param("referenceno"));
    }
}
