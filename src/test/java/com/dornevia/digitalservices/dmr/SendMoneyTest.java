/*
 * Logs member 1001 in and uses member 1002 as the receiver. The cases cover the send-option menu,
 * which opens one send screen in either bank-account or mobile mode. They also cover a member
 * transfer found by mobile number and a transfer by account number on the banking screen. Both
 * members' balances are read from the store afterwards to check that sender and receiver moved by
 * the same amount.
 */
package com.dornevia.digitalservices.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.Banking;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The send-money menu, transfer to a member by mobile, transfer by account number. */
@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest extends AppTest {

    /**
     * Sender, member 1001, logged in before each case.
     */
    private Store.Member asha;
    /**
     * Receiver, member 1002; its mobile and saving account number are typed into the forms.
     */
    private Store.Member ravi;

    @Before
    public void logIn() {
        asha = backend.store().memberById("1001");
        ravi = backend.store().memberById("1002");
        MemberSession.logIn(context(), asha);
    }

    private ChooseSendOptionActivity menu() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_choose_send_option);
        return next(home, ChooseSendOptionActivity.class);
    }

    @Test
    public void menuOpensBankAccountTransfersAndUpiScan() {
        ChooseSendOptionActivity menu = menu();
        click(menu, R.id.cso_toBankAccount);
        SendMoneyAlterActivity bank = next(menu, SendMoneyAlterActivity.class);
        // Bank-account mode shows the three option links and hides the mobile layout.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.sma_LinearLayout).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.sma_LinerContact).getVisibility());
        assertTrue(bank.findViewById(R.id.sma_tv_dmt).isShown() && bank.findViewById(R.id.sma_tv_payOut).isShown()
                && bank.findViewById(R.id.sma_tv_addBeneficiary).isShown());
        assertFalse(bank.findViewById(R.id.sma_mobileNumber).isShown());
        // The menu is still alive behind the send screen, so clicking it again opens the UPI QR
        // screen.
        click(menu, R.id.cso_toUpiQrCode);
        next(menu, PayUsingQrUpiActivity.class);
    }

    @Test
    public void transferToMemberByMobile() {
        ChooseSendOptionActivity menu = menu();
        // This option opens the same send screen in mobile mode, the reverse of the bank layout.
        click(menu, R.id.cso_aapName);
        SendMoneyAlterActivity send = next(menu, SendMoneyAlterActivity.class);
        assertEquals(View.VISIBLE, send.findViewById(R.id.sma_LinerContact).getVisibility());
        assertTrue(send.findViewById(R.id.sma_mobileNumber).isShown());
        assertFalse(send.findViewById(R.id.sma_tv_dmt).isShown());
        // Typing the receiver's mobile is enough; the transfer screen for the found member starts
        // without a button press.
        type(send, R.id.sma_mobileNumber, ravi.mobile);
        InterBankingTransferActivity transfer = next(send, InterBankingTransferActivity.class);
        assertEquals("Ravi Patel", text(transfer, R.id.ibTransfer_receiver_name));
        waitUntil(() -> text(transfer, R.id.ibTransfer_current_balance).contains("25000.5"));
        type(transfer, R.id.ibTransfer_amount, "500");
        click(transfer, R.id.ibTransfer_send);
        // The transfer screen closes itself once the transfer succeeds.
        waitUntil(transfer::isFinishing);
        assertTrue(sentOverHttps("MemberSavingAmountTransfer"));
        assertEquals("Amount Transferred Successfully", ShadowToast.getTextOfLatestToast());
        // 25000.5 − 500 = 24500.5 for the sender, and 1200 + 500 = 1700 for the receiver.
        assertEquals(24500.50, asha.balance, 0.001);
        assertEquals(1700.00, ravi.balance, 0.001);
    }

    @Test
    public void unknownMobileStaysOnSendMoney() {
        ChooseSendOptionActivity menu = menu();
        click(menu, R.id.cso_aapName);
        SendMoneyAlterActivity send = next(menu, SendMoneyAlterActivity.class);
        type(send, R.id.sma_mobileNumber, "9999999999");
        // Exactly one lookup is sent for the unknown number.
        waitUntil(() -> backend.requests("SearchSavingAc").size() == 1);
        // A second of simulated time lets any delayed start happen; none does.
        advance(java.time.Duration.ofSeconds(1));
        assertEquals(null, shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void transferByAccountNumberReturnsHome() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_banking);
        Banking banking = next(home, Banking.class);
        waitUntil(() -> text(banking, R.id.banking_current_balance).contains("25000.5"));
        // The first send press looks the account up, and the button text becomes "Send" once the
        // receiver is found; the second press makes the transfer.
        type(banking, R.id.banking_receiver_ac_number, ravi.savingAccountNo);
        type(banking, R.id.banking_amount, "1000");
        click(banking, R.id.banking_send);
        waitUntil(() -> text(banking, R.id.banking_send).equals("Send"));
        assertEquals("Ravi Patel", text(banking, R.id.banking_receiver_name));
        click(banking, R.id.banking_send);
        // A successful transfer returns to the home screen.
        next(banking, MainActivity.class);
        assertTrue(sentOverHttps("MemberSavingAmountTransfer"));
        // 25000.5 − 1000 = 24000.5 and 1200 + 1000 = 2200.
        assertEquals(24000.50, asha.balance, 0.001);
        assertEquals(2200.00, ravi.balance, 0.001);
    }

    @Test
    public void shortBalanceAndOwnAccountAreRefused() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_banking);
        Banking banking = next(home, Banking.class);
        waitUntil(() -> text(banking, R.id.banking_current_balance).contains("25000.5"));
        type(banking, R.id.banking_receiver_ac_number, asha.savingAccountNo);
        type(banking, R.id.banking_amount, "10");
        click(banking, R.id.banking_send);
        // The member's own account is refused on the screen without any lookup.
        assertTrue(backend.requests("SearchSavingAc").isEmpty());
        type(banking, R.id.banking_receiver_ac_number, ravi.savingAccountNo);
        // 99999 exceeds the balance, but the lookup still runs and the button still turns to Send.
        type(banking, R.id.banking_amount, "99999");
        click(banking, R.id.banking_send);
        waitUntil(() -> text(banking, R.id.banking_send).equals("Send"));
        click(banking, R.id.banking_send);
        // The second press does send one transfer request, yet the balance stays at 25000.5 and
        // the screen stays open.
        waitUntil(() -> banking.findViewById(R.id.banking_progress).getVisibility() == View.GONE
                && backend.requests("MemberSavingAmountTransfer").size() == 1);
        assertEquals(25000.50, asha.balance, 0.001);
        assertTrue(!banking.isFinishing());
    }
}
