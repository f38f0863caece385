package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.PayPolicyCodeActivity;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;
import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: pay an installment by entering a policy or loan code. */
@RunWith(RobolectricTestRunner.class)
public class PayByPolicyCodeTest extends LoanTestSupport {

    private PayPolicyCodeActivity codeScreen(int choice) {
        MainActivity home = loginAsha();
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

        type(pay, R.id.pl_noe, "2");
        click(pay, R.id.pl_show);
        waitUntil(() -> text(pay, R.id.pl_ac_b).equals("₹ 25000.5"));
        assertEquals("₹ 50.0", text(pay, R.id.pl_lf));
        click(pay, R.id.pl_pay);
        next(pay, PayInstallmentsActivity.class);
        assertEquals("Installment 3 to 4 of LN1001 saved successfully", lastToast());
        assertEquals(22800.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void codeIsRequiredAndMustBeKnown() {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_loan);
        click(code, R.id.ppc_btn);
        assertEquals("Enter a Policy Code", lastToast());

        type(code, R.id.ppc_et, "NOPE99");
        click(code, R.id.ppc_btn);
        waitToast("Enter a valid Policy Code");
    }

    @Test
    public void policyCodeNeedsATypeThenOpensTheRdScreen() {
        PayPolicyCodeActivity code = codeScreen(R.id.pi_policy);
        type(code, R.id.ppc_et, "RD1001");
        click(code, R.id.ppc_btn);
        assertEquals("Select a Policy Type", lastToast());

        click(code, R.id.ppc_rd);
        click(code, R.id.ppc_btn);
        Pay_DD_RD_Activity pay = next(code, Pay_DD_RD_Activity.class);
        assertEquals(1, backend.requests("GetPolicyDetail").size());
    }
}
