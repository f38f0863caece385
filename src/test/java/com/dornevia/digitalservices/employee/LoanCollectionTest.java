/*
 * Tests collecting a loan EMI as an employee. openLoan logs in, searches loan code LN9003 through
 * the policy search and waits for its member. The tests cover a full collection with a late fee,
 * the receipt download and its viewer, and the refusal of a cleared count. They also cover the
 * progress indicators after a refused save or a failed late-fee lookup, and the codes the loan
 * search rejects.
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

import backend.BackendReply;
import backend.EmployeeEndpoints;
import backend.LoginEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.LoanCollection;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collect a loan EMI by loan code; the receipt PDF goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class LoanCollectionTest extends EmployeeSteps {

    /**
     * The search is reached through the main2loan button, and unlike the DD flow, no type is
     * clicked before the code is searched.
     */
    private LoanCollection openLoan() {
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2loan, PolicyCodeActivity.class);
        type(search, R.id.policy_code_et, "LN9003");
        click(search, R.id.policy_code_btn);
        LoanCollection loan = next(search, LoanCollection.class);
        waitUntil(() -> text(loan, R.id.loanc_member_name).equals("Asha Verma"));
        return loan;
    }

    @Test
    public void collectLoanEmiByCode() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoanCollection loan = openLoan();
        assertEquals("\u20B9 2500.0", text(loan, R.id.loanc_ea));
        // The payable amount stays hidden until the details are shown.
        assertFalse(loan.findViewById(R.id.loanc_pa).isShown());

        type(loan, R.id.loanc_noe, "2");
        click(loan, R.id.loanc_show_details_btn);
        waitUntil(() -> loan.lowerLayout.getVisibility() == View.VISIBLE);
        assertEquals("\u20B9 100.0", text(loan, R.id.loanc_lf));
        // Two EMIs of 2500.0 plus the 100.0 late fee give 2 × 2500.0 + 100.0 = 5100.0.
        assertEquals("\u20B9 5100.0", text(loan, R.id.loanc_pa));

        click(loan, R.id.loanc_save_btn);
        waitUntil(() -> shadowOf((DownloadManager) loan.getSystemService(DownloadManager.class)).getRequestCount() == 1);
        // The progress bar must be hidden again once the save has led to the download.
        assertEquals(View.GONE, progressBar(loan).getVisibility());
        EmployeeEndpoints store = EmployeeEndpoints.of(backend.store());
        // The submitted EMI count becomes 7, and the sum collected under employee key 501 equals
        // the full 5100.0 payable, late fee included.
        assertEquals(7, store.account("LN9003").submitted);
        assertEquals(5100.0, store.collected.get(501L), 0.001);
        DownloadManager.Request receipt = completeDownload(loan, loan.downloadId);
        assertEquals("https://loans.example/TempPdf/RCPT1001.pdf", shadowOf(receipt).getUri().toString());
        assertTrue(sentOverHttps("SaveEmployeeLoanInstallment"));
        Intent view = viewerIntent(loan);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().startsWith("content://com.dornevia.advannenidhi.fileprovider/"));
        assertTrue(opened(view).startsWith("%PDF-"));
        assertEquals(1, downloadReceiversAfterRecreating(loan));
    }

    @Test
    public void loneDecimalPointOrClearedCountIsRefusedWithoutACrash() {
        LoanCollection loan = openLoan();
        type(loan, R.id.loanc_noe, "2");
        click(loan, R.id.loanc_show_details_btn);
        waitUntil(() -> loan.lowerLayout.getVisibility() == View.VISIBLE);
        type(loan, R.id.loanc_lfr, ".");
        type(loan, R.id.loanc_noe, "");
        click(loan, R.id.loanc_save_btn);
        assertEquals("Enter No. of Installment.", toast());
        assertEquals(0, backend.requests("SaveEmployeeLoanInstallment").size());
    }

    @Test
    public void aRefusedSaveOrFailedDetailsCloseTheProgress() {
        // An authFailed reply to the save must show the error toast and hide the progress layout.
        backend.replace("SaveEmployeeLoanInstallment", r -> LoginEndpoints.authFailed());
        LoanCollection loan = openLoan();
        type(loan, R.id.loanc_noe, "2");
        click(loan, R.id.loanc_show_details_btn);
        waitUntil(() -> loan.lowerLayout.getVisibility() == View.VISIBLE);
        click(loan, R.id.loanc_save_btn);
        waitUntil(() -> "Error Saving Details. Please try again.".equals(toast()));
        assertEquals(View.GONE, loan.progressLayout.getVisibility());

        // Showing the details again after GetLateFeesDetail starts failing checks that a 500 reply
        // also hides the progress bar; the toast only needs to begin with Network Error.
        backend.replace("GetLateFeesDetail", r -> BackendReply.status(500, "down"));
        click(loan, R.id.loanc_show_details_btn);
        waitUntil(() -> toast().startsWith("Network Error"));
        assertEquals(View.GONE, progressBar(loan).getVisibility());
    }

    @Test
    public void unknownLoanCodeStaysOnSearch() {
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2loan, PolicyCodeActivity.class);
        // An empty code is refused at once; RD9001 is refused as not valid here, and the search
        // screen stays open instead of finishing.
        click(search, R.id.policy_code_btn);
        assertEquals("Enter a Policy Code", toast());
        type(search, R.id.policy_code_et, "RD9001");
        click(search, R.id.policy_code_btn);
        waitUntil(() -> "Enter a valid Policy Code".equals(toast()));
        assertFalse(search.isFinishing());
    }
}
