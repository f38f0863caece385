/*
 * Checks cash deposits into a member's saving account found by its number. The employee types the
 * account number, the deposit screen loads the holder and balance, then needs a date, an amount
 * and a remark. Saving raises the member's balance, adds to the employee's cash held and returns
 * home. Checks on the number, the date and the amount stop the flow before any request is sent.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;

import backend.EmployeeEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.AccountNumberActivity;
import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deposit cash into a member's saving account found by its number (old API). */
@RunWith(RobolectricTestRunner.class)
public class DepositMoneyTest extends EmployeeSteps {

    /**
     * Returns only after the holder's name has loaded, so the balance and savingId are set.
     */
    private DepositMoneyActivity openAccount(AccountNumberActivity find, String number) {
        type(find, R.id.account_no_et, number);
        click(find, R.id.account_no_btn);
        DepositMoneyActivity deposit = next(find, DepositMoneyActivity.class);
        waitUntil(() -> text(deposit, R.id.dm_ahn).equals("Ravi Patel"));
        return deposit;
    }

    /**
     * Sets the transaction date as the picker's OK does. The picker itself (wdullaer 3.6.4) cannot be shown here: its
     * layout names android.support.v7.widget.RecyclerView, which this build does not have.
     */
    private static void pickDate(DepositMoneyActivity deposit) {
        // Month 0 is January; the screen writes the date with the month's full name.
        deposit.onDateSet(DatePickerDialog.newInstance(deposit, 2026, 0, 15), 2026, 0, 15);
        assertEquals("15-January-2026", text(deposit, R.id.dm_td));
    }

    @Test
    public void depositCashToSavingAccount() {
        Main2Activity home = loginAsEmployee();
        AccountNumberActivity find = fromHome(home, R.id.submit_to_sa, AccountNumberActivity.class);
        DepositMoneyActivity deposit = openAccount(find, "SB100100002");
        assertEquals("1200.0", text(deposit, R.id.dm_ab));
        // The saving account's id comes from the lookup and is sent with the deposit.
        assertEquals(5002, deposit.savingId);

        pickDate(deposit);
        type(deposit, R.id.dm_amount, "500");
        type(deposit, R.id.dm_remark, "weekly cash");
        click(deposit, R.id.dm_deposit_btn);
        waitUntil(() -> "Amount Deposited Successfully".equals(toast()));
        next(deposit, Main2Activity.class);
        // Member 1002's balance goes from 1200 to 1700 after the 500 deposit.
        assertEquals(1700.0, backend.store().memberById("1002").balance, 0.001);
        // The deposited cash counts as held by employee 501.
        assertEquals(500.0, EmployeeEndpoints.of(backend.store()).collected.get(501L), 0.001);
    }

    @Test
    public void unknownAccountAndIncompleteDeposit() {
        Main2Activity home = loginAsEmployee();
        AccountNumberActivity find = fromHome(home, R.id.submit_to_sa, AccountNumberActivity.class);
        // An empty number is refused before any lookup.
        click(find, R.id.account_no_btn);
        assertEquals("Please enter an account number.", toast());
        // A number the backend does not know gives a toast and keeps the search screen open.
        type(find, R.id.account_no_et, "SB999");
        click(find, R.id.account_no_btn);
        waitUntil(() -> "Account does not exist.".equals(toast()));

        DepositMoneyActivity deposit = openAccount(find, "SB100100002");
        type(deposit, R.id.dm_amount, "500");
        // The date is checked before the amount, so this refusal names the date even though an
        // amount was typed.
        click(deposit, R.id.dm_deposit_btn);
        assertEquals("Please select a date", toast());
        pickDate(deposit);
        // With the date set, an empty amount is the next check to fail.
        type(deposit, R.id.dm_amount, "");
        click(deposit, R.id.dm_deposit_btn);
        assertEquals("Enter a valid amount", toast());
        // None of the refusals reached the deposit endpoint.
        assertEquals(0, backend.requests("SavingAccountDeposit").size());
    }
}
