/*
 * Walks an employee through collecting recurring-deposit installments: a policy search by member
 * name or code opens the collection screen, a count of installments is turned into late fee,
 * payable amount and starting installment, and save records it in the fake backend's store. After
 * a successful save the receipt comes through DownloadManager, opens in a viewer through a
 * FileProvider content URI as a PDF, and the day's collection report lists the payment. The other
 * cases cover an empty count, a count the backend refuses (the app returns home and nothing
 * changes) and the all-policies search, which sends policy type id 0.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import backend.EmployeeEndpoints;

import java.time.LocalDate;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;
import com.dornevia.digitalservices.employee_activities.EmployeeReport;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collect an RD installment found by member name, with its receipt PDF handed to a viewer; the collection report shows it. */
@RunWith(RobolectricTestRunner.class)
public class PolicyCollectionTest extends EmployeeSteps {

    @Test
    public void collectRdInstallmentAndOpenReceipt() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2policy, PolicyCodeActivity.class);
        click(search, R.id.policy_code_rd);
        type(search, R.id.policy_member_name, "Asha");
        click(search, R.id.policy_member_btn);
        // Name search results arrive in the background; the list is read only once it holds
        // entries.
        waitUntil(() -> search.searchResults != null && !search.searchResults.isEmpty());
        assertEquals("RD1001", search.searchResults.get(1).policyCode);
        assertEquals("RD9001", search.searchResults.get(2).policyCode);
        // The row at position 2 is the one asserted to hold RD9001, so its view button opens that
        // policy rather than RD1001.
        clickInRow(search, R.id.pca_recyclerView, 2, R.id.mpd_btnView);
        DD_RD_Collection rd = next(search, DD_RD_Collection.class);
        waitUntil(() -> text(rd, R.id.drc_member_name).equals("Asha Verma"));
        assertEquals("RD Monthly 12", text(rd, R.id.drc_pn));
        // The payable amount stays hidden until details are shown for an installment count.
        assertFalse(rd.findViewById(R.id.drc_pa).isShown());

        type(rd, R.id.drc_noi, "2");
        click(rd, R.id.drc_show_details_btn);
        waitUntil(() -> rd.lowerLayout.getVisibility() == View.VISIBLE);
        // For two installments the screen shows ₹ 25.0 in its drc_lf field and ₹ 1025.0 payable,
        // the figure later credited to employee 501 and printed in the report line.
        assertEquals("\u20B9 25.0", text(rd, R.id.drc_lf));
        assertEquals("\u20B9 1025.0", text(rd, R.id.drc_pa));
        // Collection starts at installment 3; the account holds 3 submitted (as the refused-save
        // test confirms), and paying 2 raises it to 5.
        assertEquals("3", text(rd, R.id.drc_si));

        click(rd, R.id.drc_save_btn);
        EmployeeEndpoints store = EmployeeEndpoints.of(backend.store());
        // The first receipt download request marks the end of the save, so backend state and
        // progress bar are checked only after it.
        waitUntil(() -> shadowOf((DownloadManager) rd.getSystemService(DownloadManager.class)).getRequestCount() == 1);
        assertEquals(View.GONE, progressBar(rd).getVisibility());
        assertEquals(5, store.account("RD9001").submitted);
        assertEquals(1025.0, store.collected.get(501L), 0.001);
        // completeDownload finishes the request the screen keeps in downloadId, which is what
        // hands the file on to a viewer.
        DownloadManager.Request receipt = completeDownload(rd, rd.downloadId);
        assertEquals("http://collections.example/TempPdf/RCPT1001.pdf", shadowOf(receipt).getUri().toString());
        Intent view = viewerIntent(rd);
        assertTrue(toast(), view != null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets a content URI under the app's FileProvider authority, not a plain file
        // path.
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://com.dornevia.advannenidhi.fileprovider/"));
        assertTrue(opened(view).startsWith("%PDF-"));
        // After the screen is recreated only one download receiver is registered, so a finished
        // download is handled once.
        assertEquals(1, downloadReceiversAfterRecreating(rd));

        LocalDate today = LocalDate.now();
        // LocalDate counts months 1 to 12; the one subtracted gives the month in the form
        // openReport takes.
        EmployeeReport report = openReport("RD", today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        click(report, R.id.empReport_submitBtn);
        // The total reaches 2 because the earlier receipt request still counts alongside the
        // report's own.
        waitUntil(() -> shadowOf((DownloadManager) report.getSystemService(DownloadManager.class)).getRequestCount() == 2);
        completeDownload(report, report.downloadId);
        assertTrue(opened(viewerIntent(report)).contains("RD9001 Asha Verma 1025.00"));
    }

    @Test
    public void emptyCountAndRefusedSaveReturnHome() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2policy, PolicyCodeActivity.class);
        click(search, R.id.policy_code_rd);
        type(search, R.id.policy_code_et, "RD9001");
        click(search, R.id.policy_code_btn);
        DD_RD_Collection rd = next(search, DD_RD_Collection.class);
        waitUntil(() -> text(rd, R.id.drc_member_name).equals("Asha Verma"));
        click(rd, R.id.drc_show_details_btn);
        // Showing details with no installment count is refused before any request.
        assertEquals("Enter No. of Installment.", toast());

        type(rd, R.id.drc_noi, "20");
        click(rd, R.id.drc_save_btn);
        // The backend refuses 20 installments; the app shows the error and then returns home.
        waitUntil(() -> "Error Saving Details. Please try again.".equals(toast()));
        next(rd, Main2Activity.class);
        // The refused save left the account at its original 3 submitted installments.
        assertEquals(3, EmployeeEndpoints.of(backend.store()).account("RD9001").submitted);
    }

    @Test
    public void allPoliciesSearchByCodeOpensTheCollection() {
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2policy, PolicyCodeActivity.class);
        click(search, R.id.policy_code_all);
        type(search, R.id.policy_code_et, "RD9001");
        click(search, R.id.policy_code_btn);
        DD_RD_Collection rd = next(search, DD_RD_Collection.class);
        waitUntil(() -> text(rd, R.id.drc_member_name).equals("Asha Verma"));
        // The all-policies choice sends policy type id 0 in the detail lookup, while the same code
        // still opens the RD collection screen.
        assertEquals("0", backend.requests("GetPolicyDetail").get(0).param("PolicyTypeId"));
    }
}
