package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J61: a loan without EMI, opened by code from its own home button; the day's collection limit (EmployeeCollectionVerify)
 * decides whether the amount may be saved.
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
        waitUntil(() -> t2.collectionLimit == 10000.0);
        return t2;
    }

    @Test
    public void amountAboveTheDayLimitCannotBeSaved() {
        Type2EmiCollection t2 = openLoan();
        assertEquals("Type 2 EMI", text(t2, R.id.t2c_back));
        assertEquals("Gold Loan", text(t2, R.id.t2c_pn));

        type(t2, R.id.t2c_rec_a, "12000");
        assertEquals("Your remaining collection limit is \u20B910000.0", toast());
        assertEquals(View.GONE, t2.findViewById(R.id.t2c_save_btn).getVisibility());
        type(t2, R.id.t2c_rec_a, "2000");
        assertEquals(View.VISIBLE, t2.findViewById(R.id.t2c_save_btn).getVisibility());
    }

    @Test
    public void saveNeedsAnAmountAndAPayMode() {
        Type2EmiCollection t2 = openLoan();
        click(t2, R.id.t2c_save_btn);
        assertEquals("Enter a valid receiving amount.", toast());
        type(t2, R.id.t2c_rec_a, "2000");
        click(t2, R.id.t2c_save_btn);
        assertEquals("Please Select a Payment Mode.", toast());
        assertEquals(0, backend.requests("SaveEmployeeLoanInstallmentWithoutEMI").size());
    }
}
