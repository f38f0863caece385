/*
 * Covers collection for loan LW9004, a loan without EMI opened by code from the home screen's own
 * button for it. openLoan waits for both the member name and a day collection limit of 10000.0,
 * and every later step depends on that limit. Typing an amount above the limit hides save; a cash
 * payment lowers the outstanding amount, adds to employee 501's collected cash and lowers the
 * limit left for the day. payCash shows the dues, enters the amount, picks Cash from a
 * three-option picker and saves; the other cases cover a refused overpayment, payment from a
 * saving balance and amounts that are not numbers.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.EmployeeCollectionEndpoints;
import backend.EmployeeEndpoints;
import testsupport.Pickers;

/**
 * A loan without EMI, opened by code from its own home button; the day's collection limit (EmployeeCollectionVerify)
 * decides whether the amount may be saved; a cash collection lowers what is owed and is added to the employee's cash
 * and to the day's collections.
 */
@RunWith(RobolectricTestRunner.class)
public class Type2EmiCollectionTest extends EmployeeSteps {

    private Type2EmiCollection openLoan() {
        Main2Activity home = loginAsEmployee();
        PolicyCodeActivity search = fromHome(home, R.id.main2type2, PolicyCodeActivity.class);
        type(search, R.id.policy_code_et, "LW9004");
        click(search, R.id.policy_code_btn);
        Type2EmiCollection t2 = next(search, Type2EmiCollection.class);
        waitUntil(() -> text(t2, R.id.t2c_member_name).equals("Ravi Patel"));
        // The limit is loaded apart from the loan details, so tests wait for it before typing
        // amounts that are checked against it.
        waitUntil(() -> t2.collectionLimit == 10000.0);
        return t2;
    }

    @Test
    public void amountAboveTheDayLimitCannotBeSaved() {
        Type2EmiCollection t2 = openLoan();
        assertEquals("Type 2 EMI", text(t2, R.id.t2c_back));
        assertEquals("Gold Loan", text(t2, R.id.t2c_pn));

        type(t2, R.id.t2c_rec_a, "12000");
        // 12000 exceeds the 10000.0 limit: the screen warns as soon as the amount is typed and
        // hides save.
        assertEquals("Your remaining collection limit is \u20B910000.0", toast());
        assertEquals(View.GONE, t2.findViewById(R.id.t2c_save_btn).getVisibility());
        type(t2, R.id.t2c_rec_a, "2000");
        // Lowering the amount to 2000, within the limit, brings the save button back.
        assertEquals(View.VISIBLE, t2.findViewById(R.id.t2c_save_btn).getVisibility());
    }

    @Test
    public void saveNeedsAnAmountAndAPayMode() {
        Type2EmiCollection t2 = openLoan();
        click(t2, R.id.t2c_save_btn);
        // With no amount typed, save is refused first; the payment mode is checked only after a
        // valid amount.
        assertEquals("Enter a valid receiving amount.", toast());
        type(t2, R.id.t2c_rec_a, "2000");
        click(t2, R.id.t2c_save_btn);
        assertEquals("Please Select a Payment Mode.", toast());
        assertEquals(0, backend.requests("SaveEmployeeLoanInstallmentWithoutEMI").size());
    }

    /** Shows the amounts owed, enters amount and pays it in cash. */
    private void payCash(Type2EmiCollection t2, String amount) {
        click(t2, R.id.t2c_show_details_btn);
        waitUntil(() -> t2.lowerLayout.getVisibility() == View.VISIBLE);
        type(t2, R.id.t2c_rec_a, amount);
        click(t2, R.id.t2c_pm);
        // The pay-mode picker is ready once its option list holds three entries, and only then is
        // a row picked.
        waitUntil(() -> t2.options.size() == 3);
        Pickers.pickRow(R.id.dialog_recycler, R.id.dialog_text, "Cash");
        click(t2, R.id.t2c_save_btn);
    }

    @Test
    public void collectCashForALoanWithoutEmi() {
        Type2EmiCollection t2 = openLoan();
        assertEquals("\u20B9 20000.0", text(t2, R.id.t2c_inst_pa));
        payCash(t2, "2000");
        assertEquals("\u20B9 0.0", text(t2, R.id.t2c_int_a));
        // 20000.0 owed less the 2000 paid leaves 18000.0, with ₹ 0.0 interest on this loan.
        assertEquals("\u20B9 18000.0", text(t2, R.id.t2c_cra));
        assertEquals("Cash", text(t2, R.id.t2c_pm));
        // The reference number field is hidden for a cash payment.
        assertFalse(t2.findViewById(R.id.t2c_ref_n).isShown());

        // A successful save returns to the home screen, where the success toast is then read.
        next(t2, Main2Activity.class);
        assertTrue(sentOverHttps("SaveEmployeeLoanInstallmentWithoutEMI"));
        assertEquals("Payment of 2000.0 for LW9004 saved successfully", toast());
        EmployeeEndpoints employees = EmployeeEndpoints.of(backend.store());
        assertEquals(18000.0, employees.account("LW9004").outstanding, 0.001);
        assertEquals(2000.0, employees.collected.get(501L), 0.001);
        // The day limit of 10000.0 less the 2000 collected leaves 8000.0 for employee EMP501 on
        // the screen's collection date.
        assertEquals(8000.0, EmployeeCollectionEndpoints.of(backend.store())
                .remaining(backend.store().employeeByCode("EMP501"), t2.collectionDate), 0.001);
    }

    @Test
    public void amountAboveWhatIsOwedIsRefused() {
        Type2EmiCollection t2 = openLoan();
        // The outstanding amount is lowered to 1500 in the store, below the 2000 about to be paid,
        // so the backend refuses it.
        EmployeeEndpoints.of(backend.store()).account("LW9004").outstanding = 1500;
        payCash(t2, "2000");
        next(t2, Main2Activity.class);
        assertEquals("Error Saving Details. Please try again.", toast());
        assertEquals(1500.0, EmployeeEndpoints.of(backend.store()).account("LW9004").outstanding, 0.001);
        // No collected entry for employee 501 means the refusal added nothing to the employee's
        // cash.
        assertNull(EmployeeEndpoints.of(backend.store()).collected.get(501L));
        assertEquals(0, backend.requests("AddToEmployeeCollection").size());
    }

    @Test
    public void partOfTheDueIsPaidFromASavingBalanceBelowTheDue() {
        Type2EmiCollection t2 = openLoan();
        click(t2, R.id.t2c_show_details_btn);
        waitUntil(() -> t2.lowerLayout.getVisibility() == View.VISIBLE);
        type(t2, R.id.t2c_rec_a, "1000");
        click(t2, R.id.t2c_pm);
        waitUntil(() -> t2.options.size() == 3);
        Pickers.pickRow(R.id.dialog_recycler, R.id.dialog_text, "Saving Account");
        // Picking Saving Account loads member 1002's balance of 1200.0; the test waits for it
        // before saving.
        waitUntil(() -> text(t2, R.id.t2c_ac_b).equals("\u20B9 1200.0"));
        click(t2, R.id.t2c_save_btn);
        next(t2, Main2Activity.class);
        assertEquals("Payment of 1000.0 for LW9004 saved successfully", toast());
        // The 1000 is taken from the 1200.0 balance, leaving 200.0, although the balance is below
        // the 20000.0 owed.
        assertEquals(200.0, backend.store().memberById("1002").balance, 0.001);
    }

    @Test
    public void loneDecimalPointIsNoAmount() {
        Type2EmiCollection t2 = openLoan();
        // A lone "." is refused as no amount, the same as an empty field.
        type(t2, R.id.t2c_rec_a, ".");
        click(t2, R.id.t2c_save_btn);
        assertEquals("Enter a valid receiving amount.", toast());
    }
}
