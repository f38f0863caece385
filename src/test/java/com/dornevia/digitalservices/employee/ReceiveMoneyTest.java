/*
 * Tests receiving money into a member's saving account: an account number is fetched to show the
 * member, then amount and remark are entered and a confirmation dialog accepted. A successful
 * deposit credits the member in the fake backend's store and adds the amount to employee 501's
 * collected cash, and the receipt is downloaded and opened as a PDF through a FileProvider URI.
 * Validation messages come as snackbars, read through the snackbar helper, and a failing account
 * lookup must still hide the progress bar.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import backend.BackendReply;
import backend.EmployeeEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Receive money into a member's saving account (new API); the receipt PDF goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMoneyTest extends EmployeeSteps {

    private ReceiveMoneyEmployee openReceive() {
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_addMoney);
        return next(home, ReceiveMoneyEmployee.class);
    }

    /**
     * Returns the text of the snackbar currently shown on the screen, or null when no snackbar
     * view is found.
     */
    private static String snackbar(ReceiveMoneyEmployee screen) {
        toast();
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void receiveMoneyAndOpenReceipt() throws Exception {
        ReceiveMoneyEmployee receive = openReceive();
        type(receive, R.id.receiveMoney_saNumber, "SB100100002");
        click(receive, R.id.receiveMoney_fetch);
        // Member details and the amount fields appear only once the fetch has filled
        // fetchDetailsLayout and made it visible.
        waitUntil(() -> receive.fetchDetailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ravi Patel", text(receive, R.id.receiveMoney_memberName));

        type(receive, R.id.receiveMoney_amount, "750");
        type(receive, R.id.receiveMoney_remark, "cash at door");
        click(receive, R.id.receiveMoney_deposit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The receipt download request is the sign that the deposit finished; balances are checked
        // after it.
        waitUntil(() -> shadowOf((DownloadManager) receive.getSystemService(DownloadManager.class)).getRequestCount() == 1);
        assertEquals(View.GONE, progressBar(receive).getVisibility());
        // Member 1002 starts at 1200.0, so the deposit of 750 brings the balance to 1950.0.
        assertEquals(1950.0, backend.store().memberById("1002").balance, 0.001);
        assertEquals(750.0, EmployeeEndpoints.of(backend.store()).collected.get(501L), 0.001);
        DownloadManager.Request receipt = completeDownload(receive, receive.downloadId);
        assertEquals("https://portal.example/TempPdf/RCPT1001.pdf", shadowOf(receipt).getUri().toString());
        // The receipt lookup itself must go over HTTPS, while the returned PDF location is what
        // the DownloadManager fetches.
        assertTrue(sentOverHttps("GetSavingTransactionReceipt"));
        Intent view = viewerIntent(receive);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().startsWith("content://com.dornevia.advannenidhi.fileprovider/"));
        assertTrue(opened(view).startsWith("%PDF-"));
        assertEquals(1, downloadReceiversAfterRecreating(receive));
    }

    @Test
    public void aFailedAccountLookupClosesTheProgress() {
        // The account lookup endpoint answers HTTP 500 for this test only, so the fetch fails.
        backend.replace("Get_SavingAcDetails", r -> BackendReply.status(500, "down"));
        ReceiveMoneyEmployee receive = openReceive();
        type(receive, R.id.receiveMoney_saNumber, "SB100100002");
        click(receive, R.id.receiveMoney_fetch);
        waitUntil(() -> "Network Error".equals(toast()));
        // The failed lookup must not leave the progress bar showing.
        assertEquals(View.GONE, progressBar(receive).getVisibility());
    }

    @Test
    public void accountAmountAndRemarkAreRequired() {
        ReceiveMoneyEmployee receive = openReceive();
        click(receive, R.id.receiveMoney_fetch);
        // Fetching with an empty account number is refused before any request.
        assertEquals("Saving Account Number Required..!", snackbar(receive));
        type(receive, R.id.receiveMoney_saNumber, "999");
        click(receive, R.id.receiveMoney_fetch);
        waitUntil(() -> "Invalid Saving Account Number".equals(snackbar(receive)));
        // An unknown account number leaves the amount field hidden, since member details never
        // loaded.
        assertFalse(receive.findViewById(R.id.receiveMoney_amount).isShown());
        click(receive, R.id.receiveMoney_deposit);
        // Depositing without a fetched member is refused with the member-details message rather
        // than an amount check.
        assertEquals("Error in fetching Member Details...try after some time", snackbar(receive));

        type(receive, R.id.receiveMoney_saNumber, "SB100100002");
        click(receive, R.id.receiveMoney_fetch);
        waitUntil(() -> receive.fetchDetailsLayout.getVisibility() == View.VISIBLE);
        click(receive, R.id.receiveMoney_deposit);
        // Once the member is loaded, the checks run amount first, then remark.
        assertEquals("Enter Amount", snackbar(receive));
        type(receive, R.id.receiveMoney_amount, "750");
        click(receive, R.id.receiveMoney_deposit);
        assertEquals("Remark Required", snackbar(receive));
        // None of the refused attempts reached the deposit endpoint.
        assertEquals(0, backend.requests("Deposit_SavingBalance").size());
    }
}
