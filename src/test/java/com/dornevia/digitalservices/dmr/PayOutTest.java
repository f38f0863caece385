/*
 * Logs member 1001 in and reaches the DMT and pay-out screens from home through the send option
 * and bank account choices. The pick helper selects beneficiaries and transfer types in the
 * screen's picker dialog, and alertMessage reads the showing alert. The enterPin helper plays the
 * system's part: it runs the PIN screen and hands its result back. The cases check balances after
 * DMT and pay-out, refusals made before any request, the receipt and its sharing at API level 29,
 * and a wrong PIN.
 */
package com.dornevia.digitalservices.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTest;
import testsupport.MemberSession;

/** DMT transfer and pay-out with the transaction PIN, to the seeded beneficiary Meena Shah. */
@RunWith(RobolectricTestRunner.class)
public class PayOutTest extends AppTest {

    /**
     * Member 1001's stored record; balances are read from it after each transfer to see what the
     * backend debited.
     */
    private Store.Member asha;

    @Before
    public void logIn() {
        asha = backend.store().memberById("1001");
        MemberSession.logIn(context(), asha);
    }

    private SendMoneyAlterActivity sendMoney() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_choose_send_option);
        ChooseSendOptionActivity menu = next(home, ChooseSendOptionActivity.class);
        click(menu, R.id.cso_toBankAccount);
        return next(menu, SendMoneyAlterActivity.class);
    }

    /** Taps the row with this label in the picker dialog the screen opened. */
    private static void pick(Dialog dialog, String label) {
        RecyclerView list = dialog.findViewById(R.id.recycler_data);
        // Rows exist only once the dialog is showing and has an adapter.
        waitUntil(() -> dialog.isShowing() && list.getAdapter() != null);
        // A manual layout turns the rows into child views that can be searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only rows created by the manual layout are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.keyvalueNode);
            if (row.getText().toString().equals(label)) {
                row.performClick();
                // Runs the main looper so the screen handles the choice before the caller reads
                // its fields.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the case when no row bears the label.
        throw new AssertionError("no row " + label);
    }

    /**
     * Only a showing AndroidX AlertDialog counts, and anything else yields an empty string, so
     * waits can poll from the start.
     */
    private static String alertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) {
            return "";
        }
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void dmtTransferDebitsSavingAccount() {
        SendMoneyAlterActivity send = sendMoney();
        click(send, R.id.sma_tv_dmt);
        DmtFundTransferActivity dmt = next(send, DmtFundTransferActivity.class);
        // The account data arrives from the backend, and the virtual account number showing marks
        // it as loaded.
        waitUntil(() -> text(dmt, R.id.dmt_virtual_account).equals("VASB100100001"));
        assertEquals("SB100100001", text(dmt, R.id.dmt_saving_account));
        click(dmt, R.id.dmt_beneficiary);
        pick(dmt.dialog, "Meena Shah");
        // Picking the beneficiary fills in its account number.
        waitUntil(() -> text(dmt, R.id.dmt_account_number).equals("50100012345678"));
        type(dmt, R.id.dmt_amount, "2000");
        click(dmt, R.id.dmt_send);
        waitUntil(() -> alertMessage().equals("Rs 2000 transferred to Meena Shah"));
        // 25000.5 − 2000 = 23000.5 left in the saving account.
        assertEquals(23000.50, asha.balance, 0.001);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the success alert closes the DMT screen.
        assertTrue(dmt.isFinishing());
    }

    @Test
    public void dmtRefusesMissingBeneficiaryAndShortBalance() {
        // Opened directly, skipping the menus, since the before-method has already logged in.
        DmtFundTransferActivity dmt = open(DmtFundTransferActivity.class);
        waitUntil(() -> text(dmt, R.id.dmt_virtual_account).equals("VASB100100001"));
        type(dmt, R.id.dmt_amount, "100");
        click(dmt, R.id.dmt_send);
        // With no beneficiary chosen, the screen refuses with a toast before looking at the
        // amount.
        assertEquals("Select Beneficiary", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(dmt, R.id.dmt_beneficiary);
        pick(dmt.dialog, "Meena Shah");
        type(dmt, R.id.dmt_amount, "30000");
        click(dmt, R.id.dmt_send);
        // 30000 exceeds the 25000.5 balance, so the amount field shows an error; neither attempt
        // sends an AddFDTR_DMT request.
        assertEquals("Insufficient Balance", String.valueOf(((TextView) dmt.findViewById(R.id.dmt_amount)).getError()));
        assertTrue(backend.requests("AddFDTR_DMT").isEmpty());
    }

    private FundTransferActivity payOutFilled(SendMoneyAlterActivity send) {
        click(send, R.id.sma_tv_payOut);
        FundTransferActivity ft = next(send, FundTransferActivity.class);
        // The single virtual-account request and a non-empty cid must both be in place before the
        // form is used.
        waitUntil(() -> backend.requests("GetMemberVirtualAccountDetails").size() == 1 && !ft.cid.isEmpty());
        assertEquals("25000.5", text(ft, R.id.ft_balance));
        click(ft, R.id.ft_beneficiary);
        pick(ft.dialog, "Meena Shah");
        waitUntil(() -> text(ft, R.id.ft_contact).equals("9811122233"));
        click(ft, R.id.ft_transfer_type);
        // The transfer type comes from the same dialog field, reopened by the type button.
        pick(ft.dialog, "IMPS");
        type(ft, R.id.ft_amount, "1500");
        return ft;
    }

    private static void enterPin(FundTransferActivity ft, String pin) {
        click(ft, R.id.ft_send);
        // Sending asks for the PIN through a started-for-result intent, taken here from the
        // for-result queue.
        ShadowActivity.IntentForResult asked = shadowOf(ft).getNextStartedActivityForResult();
        // The same start is also recorded as a plain started activity; popping it here lets a
        // later next(ft, …) find the receipt instead of the PIN screen.
        shadowOf(ft).getNextStartedActivity();
        assertEquals(PasswordInputActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The PIN screen is built from the same intent the send button used, so it receives the
        // same extras.
        PasswordInputActivity pinScreen = org.robolectric.Robolectric.buildActivity(PasswordInputActivity.class, asked.intent).setup().get();
        type(pinScreen, R.id.pinCode, pin);
        click(pinScreen, R.id.btn_verifyCode);
        assertTrue(pinScreen.isFinishing());
        Intent answer = shadowOf(pinScreen).getResultIntent();
        // Even the wrong PIN in wrongPinIsRefused passes this check, so the PIN is judged only
        // after the result returns.
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        // Delivers the result to the pay-out screen as the system would, which carries the
        // transfer forward.
        shadowOf(ft).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void payOutWithPinShowsReceipt() {
        FundTransferActivity ft = payOutFilled(sendMoney());
        enterPin(ft, "123456");
        MoneyTransferReceiptActivity receipt = next(ft, MoneyTransferReceiptActivity.class);
        assertEquals("Transaction Successful", text(receipt, R.id.moneyTransfer_toolbarTitle));
        assertEquals("Meena Shah", text(receipt, R.id.mt_paidTo));
        assertEquals("Asha Verma", text(receipt, R.id.mt_paidFrom));
        assertTrue(text(receipt, R.id.mt_transactionAmount).endsWith("1500"));
        // 25000.5 − 1500 = 23500.5.
        assertEquals(23500.50, asha.balance, 0.001);
        // Going back from the receipt leads to the home screen.
        receipt.onBackPressed();
        next(receipt, MainActivity.class);
    }

    @Test
    public void onAndroid10TheReceiptIsSharedThroughTheFileProvider() {
        // Read-storage permission is granted up front for the share step.
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FundTransferActivity ft = payOutFilled(sendMoney());
        enterPin(ft, "123456");
        MoneyTransferReceiptActivity receipt = next(ft, MoneyTransferReceiptActivity.class);
        // The share click runs at API level 29, and the chooser intent it starts is returned.
        Intent chooser = onApiLevel(29, () -> {
            click(receipt, R.id.mt_transactionShare);
            return shadowOf(receipt).getNextStartedActivity();
        });
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent is the
        // one checked.
        assertSharedThroughFileProvider(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void wrongPinIsRefused() {
        FundTransferActivity ft = payOutFilled(sendMoney());
        enterPin(ft, "654321");
        // The refusal appears as an alert, and the balance stays at 25000.5.
        waitUntil(() -> alertMessage().equals("Invalid Transaction Password"));
        assertEquals(25000.50, asha.balance, 0.001);
    }
}
