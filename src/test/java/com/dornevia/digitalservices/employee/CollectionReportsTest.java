/*
 * Checks the employee's two reports. The first is the collection-submission list, read cell by
 * cell from its RecyclerView. The second is the per-day collection report of a policy, which the
 * backend renders as a receipt PDF that DownloadManager fetches and a viewer opens. openReport,
 * completeDownload and the other helpers are inherited, and each test starts from a fresh employee
 * login.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendReply;
import backend.EmployeeEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.EmployeeReport;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection-submission report and the employee's collection report by date (a PDF). */
@RunWith(RobolectricTestRunner.class)
public class CollectionReportsTest extends AccountSteps {

    /**
     * Reads the cell from the row view at this child index, so it works only after the list is
     * laid out and that row is on screen; otherwise getChildAt returns null.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void submissionReportListsTheEmployeesSubmissions() {
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_submitCollectionReport);
        CollectionSubmitReport report = next(home, CollectionSubmitReport.class);
        waitUntil(() -> report.reportItems != null);
        RecyclerView list = report.findViewById(R.id.recycler_submitReport);
        // Without measure and layout the RecyclerView creates no child views and cell would fail;
        // a 1080 by 2000 area leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", cell(list, 0, R.id.crl_serial_no));
        assertEquals("2024-05-02", cell(list, 0, R.id.crl_date));
        assertEquals(" \u20b9 2000.0", cell(list, 0, R.id.crl_amount));
        assertEquals("Verified", cell(list, 0, R.id.crl_status));
        assertEquals("Pending", cell(list, 1, R.id.crl_status));
    }

    @Test
    public void aFailedSubmissionReportClosesTheProgress() {
        // A 500 reply for the submission report must end in the Network Error toast, with the
        // progress bar hidden rather than left showing.
        backend.replace("EmployeeCollectionReport", r -> BackendReply.status(500, "down"));
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_submitCollectionReport);
        CollectionSubmitReport report = next(home, CollectionSubmitReport.class);
        waitUntil(() -> "Network Error".equals(toast()));
        assertEquals(View.GONE, progressBar(report).getVisibility());
    }

    @Test
    public void collectionReportOfADayOpensAsPdf() throws Exception {
        // Months count from 0, so 4 selects May, and the date field shows 02-05-2024.
        EmployeeReport report = openReport("DD", 2024, 4, 2);
        assertEquals("DD Report", text(report, R.id.empReport_choosePolicy));
        assertEquals("02-05-2024", text(report, R.id.empReport_chooseDate));
        click(report, R.id.empReport_submitBtn);
        waitUntil(() -> shadowOf((DownloadManager) report.getSystemService(DownloadManager.class)).getRequestCount() == 1);
        // The receipt stored for this report lists both DD collections of 100.00, so the total is
        // 100.00 + 100.00 = 200.00.
        EmployeeEndpoints.Receipt pdf = EmployeeEndpoints.of(backend.store()).receipts.get("RCPT1001");
        assertEquals("DD collection 2024-05-02 by EMP501: DD9002 Ravi Patel 100.00; DD7003 Asha Verma 100.00; total 200.00",
                pdf.text);
        // completeDownload fetches the PDF URL into the request's destination and sends the
        // completion broadcast, which makes the screen start the viewer intent read just below.
        DownloadManager.Request request = completeDownload(report, report.downloadId);
        assertEquals("http://finance-portal.example/TempPdf/RCPT1001.pdf", shadowOf(request).getUri().toString());
        Intent view = viewerIntent(report);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().startsWith("content://com.dornevia.advannenidhi.fileprovider/"));
        assertTrue(opened(view).startsWith("%PDF-"));
        // After the screen is recreated, exactly one receiver waits for finished downloads, so the
        // destroyed instance's registration does not stay beside the new one.
        assertEquals(1, downloadReceiversAfterRecreating(report));
    }

    @Test
    public void reportNeedsPolicyAndDateAndSaysWhenNothingWasCollected() {
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_empReport);
        EmployeeReport empty = next(home, EmployeeReport.class);
        // Submitting with no policy chosen is refused with a toast before anything else happens.
        click(empty, R.id.empReport_submitBtn);
        assertEquals("Select Policy", toast());

        EmployeeReport report = openReport("RD", 2024, 4, 3);
        click(report, R.id.empReport_submitBtn);
        // No RD receipt exists for 03-05-2024, so the screen only shows a toast and enqueues no
        // download.
        waitUntil(() -> "Receipt not Found".equals(toast()));
        assertEquals(0, shadowOf((DownloadManager) report.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
