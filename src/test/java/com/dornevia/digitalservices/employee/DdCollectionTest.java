/*
 * Walks an employee through collecting DD installments in cash. openDd logs in, opens the policy
 * search in DD mode, looks up DD9002 and waits for its member. The tests then check the
 * installment total, the saved count, the employee's collected sum, and the receipt download and
 * viewer. They also check the handling of an oversized count and of a count cleared before saving.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import backend.EmployeeEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.DdCollection;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collect DD installments in cash by DD code; the receipt PDF goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class DdCollectionTest extends EmployeeSteps {

    /**
     * fromHome calls Main2Activity's collectPolicy directly, the same method its onClick button
     * uses; the DD choice is clicked before the code is searched.
     */
    private DdCollection openDd(String code) {
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2policy, PolicyCodeActivity.class);
        click(search, R.id.policy_code_dd);
        type(search, R.id.policy_code_et, code);
        click(search, R.id.policy_code_btn);
        DdCollection dd = next(search, DdCollection.class);
        waitUntil(() -> text(dd, R.id.loanc_member_name).equals("Ravi Patel"));
        return dd;
    }

    @Test
    public void collectDdInstallmentsInCash() throws Exception {
        DdCollection dd = openDd("DD9002");
        assertEquals("DD Installments", text(dd, R.id.loanc_back));
        assertEquals("\u20B9 100.0", text(dd, R.id.loanc_ea));
        // The bank selector stays hidden for this cash collection.
        assertFalse(dd.findViewById(R.id.loanc_select_bank).isShown());

        type(dd, R.id.loanc_noe, "3");
        click(dd, R.id.loanc_show_details_btn);
        waitUntil(() -> dd.lowerLayout.getVisibility() == View.VISIBLE);
        // 40 installments are already submitted; paying 3 at 100.0 each gives 3 × 100.0 = 300.0.
        assertEquals("40", text(dd, R.id.loanc_se));
        assertEquals("\u20B9 300.0", text(dd, R.id.loanc_pa));

        click(dd, R.id.loanc_save_btn);
        waitUntil(() -> shadowOf((DownloadManager) dd.getSystemService(DownloadManager.class)).getRequestCount() == 1);
        EmployeeEndpoints store = EmployeeEndpoints.of(backend.store());
        // The save raises the submitted count from 40 to 40 + 3 = 43 and credits 300.0 under
        // employee key 501.
        assertEquals(43, store.account("DD9002").submitted);
        assertEquals(300.0, store.collected.get(501L), 0.001);
        DownloadManager.Request receipt = completeDownload(dd, dd.downloadId);
        assertEquals("https://collections.example/TempPdf/RCPT1001.pdf", shadowOf(receipt).getUri().toString());
        assertTrue(sentOverHttps("SaveEmployeeLoanInstallment"));
        Intent view = viewerIntent(dd);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().startsWith("content://com.dornevia.advannenidhi.fileprovider/"));
        assertTrue(opened(view).startsWith("%PDF-"));
        // Recreating the screen still leaves exactly one receiver for finished downloads.
        assertEquals(1, downloadReceiversAfterRecreating(dd));
    }

    @Test
    public void tooManyInstallmentsShowNoDetailsAndRefusedSaveReturnsHome() {
        DdCollection dd = openDd("DD9002");
        type(dd, R.id.loanc_noe, "400");
        click(dd, R.id.loanc_show_details_btn);
        // 400 installments still send one detail request, but the result leaves the lower layout
        // hidden while the progress layout shows.
        waitUntil(() -> backend.requests("GetLoanInstallmentDetail").size() == 1);
        waitUntil(() -> dd.progressLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dd.lowerLayout.getVisibility());

        click(dd, R.id.loanc_save_btn);
        waitUntil(() -> "Error Saving Details. Please try again.".equals(toast()));
        // A refused save sends the employee back to Main2Activity and leaves the submitted count
        // at 40.
        next(dd, Main2Activity.class);
        assertEquals(40, EmployeeEndpoints.of(backend.store()).account("DD9002").submitted);
    }

    @Test
    public void saveWithTheCountClearedAsksForIt() {
        DdCollection dd = openDd("DD9002");
        type(dd, R.id.loanc_noe, "3");
        click(dd, R.id.loanc_show_details_btn);
        waitUntil(() -> dd.lowerLayout.getVisibility() == View.VISIBLE);
        // A count cleared after the details appeared must still be caught at save time, with the
        // account's count unchanged.
        type(dd, R.id.loanc_noe, "");
        click(dd, R.id.loanc_save_btn);
        assertEquals("Enter No. of Installment.", toast());
        assertEquals(40, EmployeeEndpoints.of(backend.store()).account("DD9002").submitted);
    }
}
