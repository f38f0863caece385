/*
 * Tests a member paying installments by code: codeScreen goes from home to the pay-installments
 * menu, picks loan, policy or loan-without-EMI, and returns the code-entry screen. Each pay screen
 * first loads the member from the code, then shows balance and amounts after a count or date is
 * entered, and a successful payment returns to the menu and debits member 1001, who starts at
 * 25000.5. type2Screen opens LW1002 with a receipt date and checks its interest and amount owed
 * before each loan-without-EMI case. The other cases cover a missing or unknown code, an RD code
 * without a policy type, a failed member lookup and amounts the backend refuses.
 */
package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.MemberSession.openHome;

import android.view.View;

import backend.BackendReply;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.PayPolicyCodeActivity;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;
import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;
import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Pay an installment by entering a policy or loan code. */
@RunWith(RobolectricTestRunner.class)
public class PayByPolicyCodeTest extends AppTest {

    private PayPolicyCodeActivity codeScreen(int choice) {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_pay_installments);
        PayInstallmentsActivity menu = next(home, PayInstallmentsActivity.class);
        click(menu, choice);
        return next(menu, PayPolicyCodeActivity.class);
    }

    @Test
    public void payLoanEmiByCode() {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_loan);
        type(code, R.id.ppc_et, "LN1001");
        click(code, R.id.ppc_btn);
        Pay_Loan_Activity pay = next(code, Pay_Loan_Activity.class);
        waitUntil(() -> text(pay, R.id.pl_member_name).equals("Asha Verma"));
        // The account balance stays hidden until the installment details are shown.
        assertFalse(pay.findViewById(R.id.pl_ac_b).isShown());

        type(pay, R.id.pl_noe, "2");
        click(pay, R.id.pl_show);
        // For two EMIs the screen shows the 25000.5 balance and ₹ 50.0 in its pl_lf field.
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        assertEquals("₹ 50.0", text(pay, R.id.pl_lf));
        click(pay, R.id.pl_pay);
        next(pay, PayInstallmentsActivity.class);
        assertTrue(sentOverHttps("SaveEmployeeLoanInstallment"));
        assertEquals("Installment 3 to 4 of LN1001 saved successfully", ShadowToast.getTextOfLatestToast());
        // 25000.5 − 22750.5 means the two EMIs debited 2250 from the balance.
        assertEquals(22750.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void codeIsRequiredAndMustBeKnown() {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_loan);
        click(code, R.id.ppc_btn);
        assertEquals("Enter a Policy Code", ShadowToast.getTextOfLatestToast());

        type(code, R.id.ppc_et, "NOPE99");
        click(code, R.id.ppc_btn);
        // An unknown code is refused only after the backend lookup, so its message is awaited.
        waitUntil(() -> "Enter a valid Policy Code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void policyCodeNeedsATypeThenPaysAnRdInstallment() {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_policy);
        type(code, R.id.ppc_et, "RD1001");
        click(code, R.id.ppc_btn);
        // A policy code is refused until a policy type is chosen; picking RD then lets the same
        // code through.
        assertEquals("Select a Policy Type", ShadowToast.getTextOfLatestToast());

        click(code, R.id.ppc_rd);
        click(code, R.id.ppc_btn);
        Pay_DD_RD_Activity pay = next(code, Pay_DD_RD_Activity.class);
        waitUntil(() -> text(pay, R.id.pdrc_member_name).equals("Asha Verma"));
        type(pay, R.id.pdrc_noi, "2");
        click(pay, R.id.pdrc_show_details_btn);
        waitUntil(() -> text(pay, R.id.pdrc_ac_b).equals("₹ 25000.5"));
        // Paying two RD installments shows ₹ 1100.0 payable.
        assertEquals("₹ 1100.0", text(pay, R.id.pdrc_pa));
        assertEquals("3", text(pay, R.id.pdrc_si));
        click(pay, R.id.pdrc_pay);
        next(pay, PayInstallmentsActivity.class);
        assertTrue(sentOverHttps("SaveEmployeePolicyInstallment"));
        assertEquals("Installment 4 to 5 of RD1001 saved successfully", ShadowToast.getTextOfLatestToast());
        // 25000.5 − 1100 = 23900.5, so the debit equals the payable amount shown.
        assertEquals(23900.5, backend.store().memberById("1001").balance, 0.001);
    }

    private Pay_Type2Emi_Activity type2Screen(String balance) {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_type2);
        type(code, R.id.ppc_et, "LW1002");
        click(code, R.id.ppc_btn);
        Pay_Type2Emi_Activity pay = next(code, Pay_Type2Emi_Activity.class);
        waitUntil(() -> text(pay, R.id.pt2_member_name).equals("Asha Verma"));
        // The loan-without-EMI screen needs a receipt date before the interest and the amount owed
        // can be shown.
        type(pay, R.id.pt2_rd, "10-Sep-2024");
        click(pay, R.id.pt2_show);
        waitUntil(() -> text(pay, R.id.pt2_ac_b).equals(balance));
        assertEquals("₹ 250.0", text(pay, R.id.pt2_int_a));
        // The test expects ₹ 250.0 interest and ₹ 5250.0 owed for the date entered.
        assertEquals("₹ 5250.0", text(pay, R.id.pt2_cra));
        return pay;
    }

    @Test
    public void aFailedMemberLookupClosesTheProgress() {
        // The member lookup answers HTTP 500 for this test only; the pay screen still opens and
        // must hide its progress layout.
        backend.replace("GetMemberDetails", r -> BackendReply.status(500, "down"));
        PayPolicyCodeActivity code = codeScreen(R.id.pi_type2);
        type(code, R.id.ppc_et, "LW1002");
        click(code, R.id.ppc_btn);
        Pay_Type2Emi_Activity pay = next(code, Pay_Type2Emi_Activity.class);
        waitUntil(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, pay.progressLayout.getVisibility());
    }

    @Test
    public void payPartOfALoanWithoutEmiByCode() {
        Pay_Type2Emi_Activity pay = type2Screen("₹ 25000.5");
        type(pay, R.id.pt2_rec_a, "1250");
        // Typing 1250 lowers the amount owed shown from 5250.0 to 4000.0 before anything is saved.
        assertEquals("₹ 4000.0", text(pay, R.id.pt2_cra));
        click(pay, R.id.pt2_pay);
        next(pay, PayInstallmentsActivity.class);
        assertEquals("Payment of 1250.0 for LW1002 saved successfully", ShadowToast.getTextOfLatestToast());
        // 25000.5 − 1250 leaves 23750.5.
        assertEquals(23750.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void partOfALoanWithoutEmiIsPaidFromABalanceBelowTheDue() {
        // The balance is lowered to 2000, so type2Screen expects ₹ 2000.0 to be shown instead of
        // 25000.5.
        backend.store().memberById("1001").balance = 2000;
        Pay_Type2Emi_Activity pay = type2Screen("₹ 2000.0");
        type(pay, R.id.pt2_rec_a, "1250");
        click(pay, R.id.pt2_pay);
        next(pay, PayInstallmentsActivity.class);
        assertEquals("Payment of 1250.0 for LW1002 saved successfully", ShadowToast.getTextOfLatestToast());
        // 2000 − 1250 leaves 750.0; a payment below the balance goes through although the balance
        // is below the 5250.0 owed.
        assertEquals(750.0, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void loanWithoutEmiNeedsAnAmountNoMoreThanOwed() {
        Pay_Type2Emi_Activity pay = type2Screen("₹ 25000.5");
        click(pay, R.id.pt2_pay);
        // With no amount, pay is refused before any request.
        assertEquals("Enter a valid receiving amount.", ShadowToast.getTextOfLatestToast());

        type(pay, R.id.pt2_rec_a, "9000");
        click(pay, R.id.pt2_pay);
        next(pay, PayInstallmentsActivity.class);
        // 9000 is more than the 5250.0 owed; the backend refuses it, the app returns to the menu
        // with an error and the balance is not touched.
        assertEquals("Error Saving Details. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(25000.5, backend.store().memberById("1001").balance, 0.001);
    }
}
