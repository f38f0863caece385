/*
 * Drives the member loan-payment screens end to end against the test backend, then checks what the
 * screens show and what the backend's store holds afterwards. openPay and openNoEmi open the
 * member's loan list, wait for its rows and tap one. They return the EMI or the no-EMI pay screen
 * once its details have loaded. Each test then enters counts, dates or a late-fee relaxation, taps
 * show to load the balance and dues, and taps pay. A payment that goes through is checked by the
 * next screen, the toast, the request sent and the member's new balance; a refused one by a toast
 * or dialog and by no save request reaching the backend.
 */
package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.MemberSession.openHome;
import static testsupport.Rows.clickRow;
import static testsupport.Rows.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;

/** Pay a loan EMI from the member's loan list, from the saving account. */
@RunWith(RobolectricTestRunner.class)
public class PayLoanEmiTest extends AppTest {

    /**
     * Opens the loan list from the home screen and taps the given row's policy-type view. The pay
     * screen is returned only once its member name is filled, which marks that the loan details
     * have arrived.
     */
    private MemberPolicyPayActivity openPay(MainActivity home, int row) {
        click(home, R.id.main_member_loan_list);
        MemberLoanListActivity list = next(home, MemberLoanListActivity.class);
        RecyclerView loans = list.viewBeneficiaryRecycler;
        // The list fills from a network answer, so the test waits until the chosen index exists;
        // for row 0 that means at least one row.
        waitUntil(() -> rows(loans) > row);
        clickRow(loans, row, R.id.pLayout_tv_policyType);
        MemberPolicyPayActivity pay = next(list, MemberPolicyPayActivity.class);
        waitUntil(() -> !text(pay, R.id.pl_member_name).isEmpty());
        return pay;
    }

    @Test
    public void payOneEmiFromSaving() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        MemberPolicyPayActivity pay = openPay(home, 0);
        assertEquals("Personal Loan 12M", text(pay, R.id.pl_pn));
        assertEquals("₹ 1100.0", text(pay, R.id.pl_ea));

        type(pay, R.id.pl_noe, "1");
        click(pay, R.id.pl_show);
        // Show reveals the lower panel, but the balance comes from a separate answer, so both are
        // awaited before the fields beneath are read.
        waitUntil(() -> pay.findViewById(R.id.pl_lower_ll).getVisibility() == View.VISIBLE && text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        assertEquals("₹ 25.0", text(pay, R.id.pl_lf));
        assertEquals("SB100100001", text(pay, R.id.pl_acn));
        // The toast below names installment 3 to 3, one past the 2 shown here, for the single
        // installment paid.
        assertEquals("2", text(pay, R.id.pl_se));

        click(pay, R.id.pl_pay);
        next(pay, MainActivity.class);
        // The save must reach the endpoint, and every request to it must use https.
        assertTrue(sentOverHttps("SaveEmployeeLoanInstallment"));
        assertEquals("Installment 3 to 3 of LN1001 saved successfully", ShadowToast.getTextOfLatestToast());
        // Worked: the balance of 25000.5 less the EMI of 1100 and the late fee of 25 leaves
        // 23875.5.
        assertEquals(23875.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void lateFeeRelaxationIsTakenOffWhatIsPaid() {
        MemberPolicyPayActivity pay = openPay(openHome(context(), backend.store().memberById("1001")), 0);
        type(pay, R.id.pl_noe, "1");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        // A lone decimal point is typed before 25, so the relaxation field has to cope with text
        // that is not yet a number.
        type(pay, R.id.pl_lfr, ".");
        type(pay, R.id.pl_lfr, "25");
        // Payable is the EMI of 1100 plus the late fee of 25, less the relaxation of 25.
        assertEquals("₹ 1100.0", text(pay, R.id.pl_pa));

        click(pay, R.id.pl_pay);
        next(pay, MainActivity.class);
        // 25000.5 less the 1100 paid leaves 23900.5, so the relaxation lowered what was debited
        // and not just the shown figure.
        assertEquals(23900.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void aBalanceCoveringThePaymentLessTheRelaxationIsEnough() {
        // A balance of 1110 is below the 1125 of EMI plus late fee but covers the 1100 left after
        // the relaxation, so the payment must go through and leave 10.
        backend.store().memberById("1001").balance = 1110;
        MemberPolicyPayActivity pay = openPay(openHome(context(), backend.store().memberById("1001")), 0);
        type(pay, R.id.pl_noe, "1");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 1110.0"));
        type(pay, R.id.pl_lfr, "25");
        click(pay, R.id.pl_pay);
        next(pay, MainActivity.class);
        assertEquals(10.0, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void payNeedsACountAndEnoughBalance() {
        MainActivity home = openHome(context(), backend.store().memberById("1002"));
        MemberPolicyPayActivity pay = openPay(home, 0);
        // With no installment count, show is refused by a toast before any request.
        click(pay, R.id.pl_show);
        assertEquals("Enter No. of Installment.", ShadowToast.getTextOfLatestToast());

        type(pay, R.id.pl_noe, "2");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 1200.0"));
        // Member 1002's balance of 1200 does not cover two installments, so pay sends no save and
        // the balance stays 1200.
        click(pay, R.id.pl_pay);
        assertEquals("Not Enough Balance in your Account.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("SaveEmployeeLoanInstallment").size());
        assertEquals(1200.0, backend.store().memberById("1002").balance, 0.001);
    }

    /**
     * Waits for exactly two loan rows and opens the second, which must lead to the no-EMI pay
     * screen. The name check waits for its details, and the title check confirms which loan it is.
     */
    private MemberPolicyPayNoEmiActivity openNoEmi(MainActivity home) {
        click(home, R.id.main_member_loan_list);
        MemberLoanListActivity list = next(home, MemberLoanListActivity.class);
        waitUntil(() -> rows(list.viewBeneficiaryRecycler) == 2);
        clickRow(list.viewBeneficiaryRecycler, 1, R.id.pLayout_tv_policyType);
        MemberPolicyPayNoEmiActivity pay = next(list, MemberPolicyPayNoEmiActivity.class);
        waitUntil(() -> text(pay, R.id.pl_member_name).equals("Asha Verma"));
        assertEquals("Loan Without EMI", text(pay, R.id.pl_pn));
        return pay;
    }

    @Test
    public void payTheInterestOfALoanWithoutEmi() {
        MemberPolicyPayNoEmiActivity pay = openNoEmi(openHome(context(), backend.store().memberById("1001")));
        // The date typed here decides the dues that show loads; for this date the due is 250 and
        // the other shown figure is 5000.
        type(pay, R.id.pl_rd, "10-Sep-2024");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        assertEquals("250.0", text(pay, R.id.pl_led));
        assertEquals("5000.0", text(pay, R.id.pl_re));

        type(pay, R.id.pl_noe, "1");
        click(pay, R.id.pl_pay);
        // This screen returns to the policy list rather than to the home screen; 25000.5 less the
        // 250 paid leaves 24750.5.
        next(pay, MemberPolicyListActivity.class);
        assertEquals("Payment of 250.0 for LW1002 saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(24750.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void payWithoutTheEmiCountAsksForIt() {
        MemberPolicyPayNoEmiActivity pay = openNoEmi(openHome(context(), backend.store().memberById("1001")));
        type(pay, R.id.pl_rd, "10-Sep-2024");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        // Pay without a count is stopped by a dialog rather than a toast, and nothing reaches
        // Save_LoanInstallment_WithoutEMI.
        click(pay, R.id.pl_pay);
        assertTrue(Dialogs.shows(pay.getWindow().getDecorView(), "Enter number of EMIs"));
        assertEquals(0, backend.requests("Save_LoanInstallment_WithoutEMI").size());
    }

    @Test
    public void nothingOwedIsNotPaid() {
        MemberPolicyPayNoEmiActivity pay = openNoEmi(openHome(context(), backend.store().memberById("1001")));
        // With this earlier date the due comes back 0.0, and pay is refused with a dialog instead
        // of being sent.
        type(pay, R.id.pl_rd, "10-Mar-2024");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        assertEquals("0.0", text(pay, R.id.pl_led));
        click(pay, R.id.pl_pay);
        assertTrue(Dialogs.shows(pay.getWindow().getDecorView(), "No Due to Paid"));
        assertEquals(0, backend.requests("Save_LoanInstallment_WithoutEMI").size());
    }
}
