/*
 * Checks two date-range reports against the test backend: the e-statement and the services
 * history. Each opens with a default list, narrows it with the from and to date pickers, and shows
 * only the rows inside the chosen range. For a range with no rows, a test clears the screen's data
 * field first, so the wait sees a fresh reply. The test then checks the "No Record Found" toast,
 * and for services that earlier rows are cleared.
 */
package com.dornevia.digitalservices.reports;

import static org.junit.Assert.assertEquals;
import static testsupport.Rows.rowText;
import static testsupport.Rows.rows;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** E-statement and services history: a date range picked on the screen, the rows in it shown. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest extends AppTest {

    /**
     * Callers pass months counting from 1, but DatePickerDialog counts from 0. So month 2 is
     * passed on as 1.
     */
    private static void pick(android.app.Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button applies the date to the field the helper clicked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void eStatementShowsTransactionsInDateRange() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_fund_transfer_report);
        FundTransferReportActivity statement = next(home, FundTransferReportActivity.class);
        RecyclerView list = statement.findViewById(R.id.ftr_recyclerView);
        // Before any range is picked, the screen shows three rows for this member.
        waitUntil(() -> rows(list) == 3);

        pick(statement, R.id.ftr_tv_fd, 2023, 2, 1);
        pick(statement, R.id.ftr_tv_td, 2023, 2, 28);
        // The field shows the picked date as two-digit day, two-digit month and four-digit year,
        // joined by dashes.
        assertEquals("01-02-2023", text(statement, R.id.ftr_tv_fd));
        click(statement, R.id.ftr_btn_show);
        waitUntil(() -> rows(list) == 1);
        assertEquals("Txn Date : 2023-02-15", rowText(list, 0, R.id.ftr_layout_transDate));
        assertEquals("Transfer to SB100100002", rowText(list, 0, R.id.ftr_layout_narration));
    }

    @Test
    public void eStatementWithNothingInRangeSaysNoRecord() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        FundTransferReportActivity statement = open(FundTransferReportActivity.class);
        waitUntil(() -> statement.transactions != null);
        pick(statement, R.id.ftr_tv_fd, 2020, 1, 1);
        pick(statement, R.id.ftr_tv_td, 2020, 1, 31);
        // Nulling the field lets the wait below tell the new reply apart from the earlier load.
        statement.transactions = null;
        click(statement, R.id.ftr_btn_show);
        waitUntil(() -> statement.transactions != null);
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesHistoryShowsPaymentsInDateRange() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_services_report);
        ServicesReportActivity history = next(home, ServicesReportActivity.class);
        RecyclerView list = history.findViewById(R.id.servicesReport_recyclerView);
        waitUntil(() -> rows(list) == 2);

        pick(history, R.id.servicesReport_tv_fd, 2023, 3, 1);
        pick(history, R.id.servicesReport_tv_td, 2023, 3, 31);
        click(history, R.id.servicesReport_btn_show);
        waitUntil(() -> rows(list) == 1);
        assertEquals("Ref no : BR1002", rowText(list, 0, R.id.sr_layout_bankRefId));
        assertEquals(" \u20b9 450.0", rowText(list, 0, R.id.sr_layout_amount));
        assertEquals("Pending", rowText(list, 0, R.id.sr_layout_status));
    }

    @Test
    public void servicesHistoryWithNothingInRangeClearsEarlierRows() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        ServicesReportActivity history = open(ServicesReportActivity.class);
        RecyclerView list = history.findViewById(R.id.servicesReport_recyclerView);
        waitUntil(() -> rows(list) == 2);
        pick(history, R.id.servicesReport_tv_fd, 2020, 1, 1);
        pick(history, R.id.servicesReport_tv_td, 2020, 1, 31);
        // The same reset is used as for transactions, so the wait tracks this request's reply.
        history.services = null;
        click(history, R.id.servicesReport_btn_show);
        waitUntil(() -> history.services != null);
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        // An empty range empties the list as well as showing the toast, so rows from the earlier
        // load do not stay.
        assertEquals(0, rows(list));
    }
}
