/*
 * Drives the wallet top-up flow through Robolectric against the backend fixture inherited from
 * AppTest. Each test logs in member 1001 and opens the fund request screen from home. It fills pay
 * mode, amount, reference and reference date, then checks the confirmation dialogs and the
 * parameters recorded for Member_Fund_Request. The report tests read back what the store holds
 * through the top-up report screen, so the save test needs its earlier submission to still be in
 * the store when the screen is reopened. The helpers share only the backend and Robolectric's
 * latest-dialog tracking, so dialog helpers must run straight after the click that opens the
 * dialog.
 */
package com.dornevia.digitalservices.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;
import com.jsibbold.zoomage.ZoomageView;

import backend.BackendRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;

/** Wallet top-up fund request: pay mode, bank sheet, reference date, Member_Fund_Request; QR screen; top-up report. */
@RunWith(RobolectricTestRunner.class)
public class FundRequestTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before every test, so each screen opens with a session for member 1001, whose
        // stored requests the report assertions rely on.
        MemberSession.logIn(context(), backend.store().memberById("1001"));
    }

    /**
     * Reaches the screen the way a user does, from the home tile, so it gets whatever intent home
     * builds rather than a bare one.
     */
    private FundRequestActivity fundRequest() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_fund_request);
        return next(home, FundRequestActivity.class);
    }

    /**
     * Acts on whichever dialog opened last, so it must follow the click that opened the date
     * picker. Months are zero-based here. Idling the main looper lets the date-set callback write
     * the field before the caller asserts on it.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null payMode skips the pay-mode picker, which the refusal test uses to submit without one.
     * The wait covers the picker dialog showing with its recycler_data list attached before a row
     * is picked. The reference date is always the same, so only pay mode, amount and reference
     * vary between calls.
     */
    private void fill(FundRequestActivity screen, String payMode, String amount, String reference) {
        if (payMode != null) {
            click(screen, R.id.fundRequest_et_payModeId);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_data) != null);
            Pickers.pickRow(R.id.recycler_data, R.id.keyvalueNode, payMode);
        }
        type(screen, R.id.fundRequest_et_requestAmount, amount);
        type(screen, R.id.fundRequest_et_referenceNumber, reference);
        click(screen, R.id.fundRequest_et_referenceDate);
        pickDate(2024, 2, 5);
    }

    /**
     * Returns 0 while the report has no adapter yet, so waitUntil can poll it before the first
     * response arrives.
     */
    private static int rows(TopUpWalletReportActivity report) {
        RecyclerView.Adapter<?> a = report.getRecyclerView().getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /**
     * Robolectric gives the list no size on its own. Measuring and laying it out creates its rows,
     * and without that, findViewHolderForAdapterPosition(0) would have nothing to return. Only the
     * first row is read.
     */
    private static String rowText(TopUpWalletReportActivity report) {
        RecyclerView list = report.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        StringBuilder out = new StringBuilder();
        collect(list.findViewHolderForAdapterPosition(0).itemView, out);
        return out.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text followed by '|', so callers match with
     * contains rather than exact equality. Non-text leaf views add nothing.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void fundRequestIsSavedAndListedInTheTopUpReport() {
        FundRequestActivity screen = fundRequest();
        fill(screen, "UPI", "500", "UPI4455");
        // The field shows the picked label, while the request is later expected to carry the pay
        // mode's id 3.
        assertEquals("UPI", text(screen, R.id.fundRequest_et_payModeId));
        // The zero-based month 2 passed in fill shows here as 03, with the day zero-padded.
        assertEquals("05/03/2024", text(screen, R.id.fundRequest_et_referenceDate));
        click(screen, R.id.fundRequest_btn_proceed);
        // The first dialog only confirms the amount; nothing is sent until its positive button is
        // pressed.
        assertEquals("Fund Request of  \u20b9 500", Dialogs.message());
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().equals("Fund Request of Rs 500 Submitted Successfully"));
        BackendRequest sent = backend.requests("Member_Fund_Request").get(0);
        assertEquals("3", sent.param("PaymodeId"));
        // The request carries the date in a different shape from the field: year first, month
        // one-based, day not zero-padded.
        assertEquals("2024-03-5", sent.param("ReferenceDate"));
        Dialogs.clickPositive();
        assertTrue(screen.isFinishing());

        // A fresh screen is opened because the first one finished. Its history link leads to the
        // report, which must list the saved request as Pending.
        FundRequestActivity again = fundRequest();
        click(again, R.id.fundRequest_history);
        TopUpWalletReportActivity report = next(again, TopUpWalletReportActivity.class);
        waitUntil(() -> rows(report) == 1);
        String row = rowText(report);
        assertTrue(row, row.contains("Fund Request by UPI Ref UPI4455") && row.contains("500.00") && row.contains("Pending"));
    }

    @Test
    public void reportShowsTheChosenDateRange() {
        FundRequestActivity screen = fundRequest();
        click(screen, R.id.fundRequest_history);
        TopUpWalletReportActivity report = next(screen, TopUpWalletReportActivity.class);
        // Opening the report sends one request for its default range, and that range returns no
        // rows.
        waitUntil(() -> backend.requests("Get_TopupWallet_Report").size() == 1);
        // Running main-looper tasks posted up to 500 ms ahead lets the first response settle
        // before transactions is checked.
        advance(java.time.Duration.ofMillis(500));
        waitUntil(() -> report.transactions != null);
        assertEquals(0, rows(report));
        click(report, R.id.balance_book_from_date);
        // Month index 0 is the first month. The field then shows the day zero-padded but the month
        // not.
        pickDate(2024, 0, 1);
        assertEquals("01/1/2024", text(report, R.id.balance_book_from_date));
        click(report, R.id.tvBtnShow);
        waitUntil(() -> rows(report) == 1);
        // The second recorded request is the one sent by tvBtnShow, and it carries FromDate in the
        // same text as the field.
        assertEquals("01/1/2024", backend.requests("Get_TopupWallet_Report").get(1).param("FromDate"));
        String row = rowText(report);
        assertTrue(row, row.contains("Fund Request by NEFT Ref NEFT2401150001") && row.contains("2000.00")
                && row.contains("Approved"));
    }

    @Test
    public void bankSheetCopiesTheUpiIdAndQrScreenShowsTheQr() {
        FundRequestActivity screen = fundRequest();
        click(screen, R.id.fundRequest_accountDetails);
        android.app.Dialog sheet = Dialogs.latest();
        // The sheet hides the account-number row, so only the UPI details are checked.
        assertEquals(View.GONE, sheet.findViewById(R.id.lyt_tvAcn).getVisibility());
        assertTrue(((TextView) sheet.findViewById(R.id.lyt_tvUpiID)).getText().toString().contains("fundrequest@ybl"));
        // The copy icon writes the asserted value to the system clipboard and shows a Copied
        // toast. The close icon then dismisses the sheet.
        sheet.findViewById(R.id.lyt_img_copy).performClick();
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("payments@ybl", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.lyt_imgClose).performClick();
        assertFalse(sheet.isShowing());

        click(screen, R.id.fundRequest_qr);
        FundRequestUsingQrActivity qr = next(screen, FundRequestUsingQrActivity.class);
        ZoomageView zoom = qr.findViewById(R.id.myZoomageView);
        // Both the zoomable view and the plain image must hold a drawable; the back icon then
        // finishes the QR screen.
        assertNotNull(zoom.getDrawable());
        assertNotNull(((ImageView) qr.findViewById(R.id.fundRequest_image)).getDrawable());
        click(qr, R.id.relative_drawable_icon);
        assertTrue(qr.isFinishing());
    }

    @Test
    public void emptyFieldsAreRequiredInOrder() {
        FundRequestActivity screen = fundRequest();
        // Validation stops at the first empty field in screen order. Each press sets Required on
        // one field only and clears it once that field is filled. No dialog opens while any field
        // is empty.
        click(screen, R.id.fundRequest_btn_proceed);
        assertEquals("Required", ((EditText) screen.findViewById(R.id.fundRequest_et_requestAmount)).getError());
        type(screen, R.id.fundRequest_et_requestAmount, "500");
        click(screen, R.id.fundRequest_btn_proceed);
        assertNull(((EditText) screen.findViewById(R.id.fundRequest_et_requestAmount)).getError());
        assertEquals("Required", ((EditText) screen.findViewById(R.id.fundRequest_et_referenceNumber)).getError());
        type(screen, R.id.fundRequest_et_referenceNumber, "R1");
        click(screen, R.id.fundRequest_btn_proceed);
        assertEquals("Required", ((EditText) screen.findViewById(R.id.fundRequest_et_referenceDate)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverRefusesMissingPayModeAndUsedReference() {
        // Both attempts pass the on-device checks and reach the server: the first has no pay mode,
        // the second reuses a reference already in the store. Two Member_Fund_Request calls are
        // therefore recorded, and the screen stays open.
        FundRequestActivity screen = fundRequest();
        fill(screen, null, "500", "UPI9999");
        click(screen, R.id.fundRequest_btn_proceed);
        // This confirms the amount dialog; the server's refusal then arrives as a second dialog.
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().equals("Please Select Pay Mode"));
        Dialogs.clickPositive();
        fill(screen, "NEFT", "500", "NEFT2401150001");
        click(screen, R.id.fundRequest_btn_proceed);
        Dialogs.clickPositive();
        waitUntil(() -> Dialogs.message().equals("Reference No Already Used"));
        Dialogs.clickPositive();
        assertFalse(screen.isFinishing());
        assertEquals(2, backend.requests("Member_Fund_Request").size());
    }
}
