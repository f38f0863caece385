/*
 * Covers the UPI QR scan screen and the money transfer amount preview. The scan screen starts an
 * external scanner for a result. answerScan takes that pending intent from the shadow and replies
 * with a result code, plus the SCAN_RESULT extras when contents is non-null. This runs the
 * activity's result handling with no scanner app present.
 */
package com.dornevia.digitalservices.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.MoneyTransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** UPI QR scan (the test answers zxing's scan intent) and MoneyTransferActivity's screen. */
@RunWith(RobolectricTestRunner.class)
public class QrAndMoneyTransferTest extends AppTest {

    @Before
    public void logIn() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
    }

    private PayUsingQrUpiActivity scanner() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_choose_send_option);
        ChooseSendOptionActivity menu = next(home, ChooseSendOptionActivity.class);
        click(menu, R.id.cso_toUpiQrCode);
        return next(menu, PayUsingQrUpiActivity.class);
    }

    /**
     * A null contents sends an empty intent, as a cancelled scan would.
     */
    private static void answerScan(PayUsingQrUpiActivity qr, int result, String contents) {
        ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        Intent data = new Intent();
        if (contents != null) {
            data.putExtra("SCAN_RESULT", contents);
            data.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        }
        shadowOf(qr).receiveResult(scan.intent, result, data);
    }

    @Test
    public void scannedUpiTextIsShown() {
        PayUsingQrUpiActivity qr = scanner();
        // The scanned text comes back unchanged as a toast.
        answerScan(qr, Activity.RESULT_OK, "upi://pay?pa=asha.verma@okbank&pn=Asha%20Verma");
        assertEquals("upi://pay?pa=asha.verma@okbank&pn=Asha%20Verma", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledScanSaysNotFound() {
        PayUsingQrUpiActivity qr = scanner();
        answerScan(qr, Activity.RESULT_CANCELED, null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyTransferShowsAmountLessCharge() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_money_transfer);
        MoneyTransferActivity mt = next(home, MoneyTransferActivity.class);
        type(mt, R.id.mta_amount, "250");
        assertEquals("240.0", text(mt, R.id.mta_atbr));
        type(mt, R.id.mta_amount, "0");
        assertEquals("Amount Cannot be 0.", ShadowToast.getTextOfLatestToast());
        assertEquals("₹-10", text(mt, R.id.mta_atbr));
        type(mt, R.id.mta_amount, ".");
        type(mt, R.id.mta_amount, ".5");
        assertEquals("-9.5", text(mt, R.id.mta_atbr));
    }
}
