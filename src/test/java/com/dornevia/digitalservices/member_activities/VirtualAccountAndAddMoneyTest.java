/*
 * Checks the virtual-account screen and the saving-account top-up through the gateway web page,
 * with the member logged in directly through MemberSession. shareVirtualAccount opens the account,
 * checks details built from the member's saving account and code, taps share and returns the
 * intent the chooser wraps. The two share tests check that intent as sent and, on API level 29,
 * its FileProvider URI and read grant. payAtGateway enters 500, checks the gateway URL loaded in
 * the web view and waits for the dialog that follows the redirect back. The tests then follow a
 * paid or an unpaid gateway.
 */
package com.dornevia.digitalservices.member_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;

/** Virtual account details and sharing; adding money to the saving account through the gateway page. */
@RunWith(RobolectricTestRunner.class)
public class VirtualAccountAndAddMoneyTest extends AppTest {

    @Test
    public void virtualAccountShowsDetailsAndSharesThemAsImage() {
        Intent share = shareVirtualAccount();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * onApiLevel sets Build.VERSION.SDK_INT to 29 only for the share step and restores it
     * afterwards.
     */
    @Test
    public void onAndroid10TheSavedImageIsSharedThroughTheFileProvider() {
        assertSharedThroughFileProvider(onApiLevel(29, this::shareVirtualAccount));
    }

    /** Opens the virtual account from the home screen and taps share; the intent handed to the chooser. */
    private Intent shareVirtualAccount() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_virtual_account);
        VirtualAccount account = next(home, VirtualAccount.class);
        // accountName is set once the details answer is in, so the fields below are filled by
        // then.
        waitUntil(() -> account.accountName != null);
        // The backend builds these from the saving account SB100100001 with "VA" in front, a fixed
        // IFSC and the member code MEM1001 lowercased.
        assertEquals("VASB100100001", text(account, R.id.virtual_ac_number));
        assertEquals("STND0000101", text(account, R.id.virtual_ifs_code));
        assertEquals("mem1001@standin", text(account, R.id.virtual_upi_number));
        assertEquals("Asha Verma", text(account, R.id.virtual_ac_name));

        click(account, R.id.virtual_share_QR);
        // A one-element array lets the lambda keep the intent it takes off the queue, since taking
        // it removes it.
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private AddMoneySavingAcc payAtGateway() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_add_money_saving_acc);
        AddMoneySavingAcc addMoney = next(home, AddMoneySavingAcc.class);
        waitUntil(() -> addMoney.email != null);
        assertEquals(View.VISIBLE, addMoney.payButton.getVisibility());
        type(addMoney, R.id.addMoney_edit, "500");
        click(addMoney, R.id.addMoney_btn);
        assertEquals(View.VISIBLE, addMoney.webView.getVisibility());
        assertFalse(addMoney.amountInput.isShown());
        // The member-details answer supplies the name, phone and email; the query encodes the
        // space as + and the @ as %40.
        assertEquals("https://portal.example/MemberGateway?MemberId=1001&amount=500&UserName=Asha+Verma"
                + "&ContactNo=9876543210&Email=asha.verma%40mail.example", shadowOf(addMoney.webView).getLastLoadedUrl());
        // The gateway redirects back to the status page, after which a dialog appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, progressBar(addMoney).getVisibility());
        return addMoney;
    }

    @Test
    public void addMoneyPaidAtGatewayIsCreditedToSavingAccount() {
        // The gateway records the 500 as paid only with gatewayPays set; memberAmount later
        // credits it.
        backend.store().gatewayPays = true;
        AddMoneySavingAcc addMoney = payAtGateway();
        assertEquals("Top Up the Wallet", Dialogs.message());
        // Confirming asks memberAmount to credit the paid 500: 25000.5 plus 500 gives 25500.5.
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().startsWith("Rs 500 added"));
        assertEquals("Rs 500 added to saving account SB100100001, balance Rs 25500.5", Dialogs.message());
        assertEquals(25500.50, backend.store().memberById("1001").balance, 0.001);
        Dialogs.clickPositive();
        assertTrue(addMoney.isFinishing());
    }

    @Test
    public void addMoneyUnpaidAtGatewayEndsInAlert() {
        AddMoneySavingAcc addMoney = payAtGateway();
        assertEquals("Payment of Rs 500 was not completed", Dialogs.message());
        // When unpaid, the app never asks for a credit, and the balance stays 25000.5.
        assertTrue(backend.requests("memberAmount").isEmpty());
        Dialogs.clickPositive();
        assertTrue(addMoney.isFinishing());
        assertEquals(25000.50, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void addMoneyRefusesEmptyOrOneDigitAmount() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        AddMoneySavingAcc addMoney = open(AddMoneySavingAcc.class);
        waitUntil(() -> addMoney.email != null);
        click(addMoney, R.id.addMoney_btn);
        assertEquals("Amount can't be Empty", ShadowToast.getTextOfLatestToast());
        // A single digit, 5, is refused as below the minimum the toast names, and the web view
        // never loads a page.
        type(addMoney, R.id.addMoney_edit, "5");
        click(addMoney, R.id.addMoney_btn);
        assertEquals("Enter the Amount more then 9 Rupees", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(addMoney.webView).getLastLoadedUrl());
    }
}
