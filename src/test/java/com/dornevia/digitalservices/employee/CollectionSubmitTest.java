/*
 * Checks how the employee hands the collected cash to the branch. openScreen puts the cash amount
 * for employee 501 into the store before logging in, so the screen reads it as its remaining
 * balance. Submitting asks for confirmation, then shows a result dialog. The screen refuses an
 * empty amount, and any amount above the cash held, before it sends a request.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import backend.EmployeeAccountEndpoints;
import backend.EmployeeEndpoints;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The employee hands the day's collected cash to the branch. */
@RunWith(RobolectricTestRunner.class)
public class CollectionSubmitTest extends AccountSteps {

    /**
     * The held cash must be in the store before login, since the screen reads it when it opens.
     */
    private CollectionSubmit openScreen(double held) {
        EmployeeEndpoints.of(backend.store()).collected.put(501L, held);
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_submitCollection);
        CollectionSubmit submit = next(home, CollectionSubmit.class);
        // The remaining balance is filled in only when the screen's request returns.
        waitUntil(() -> !text(submit, R.id.cSub_remainBal).isEmpty());
        return submit;
    }

    @Test
    public void submitsCashHeldToTheBranch() {
        CollectionSubmit submit = openScreen(1525.0);
        assertEquals("Main Branch", text(submit, R.id.cSub_branch));
        assertEquals("1525.0", text(submit, R.id.cSub_remainBal));
        type(submit, R.id.cSub_amtSub, "1000");
        type(submit, R.id.cSub_remark, "Evening cash");
        click(submit, R.id.cSub_submit);
        // The confirm dialog states the amount as typed.
        assertEquals("Amount deposit = 1000", alertMessage());
        confirm();
        // The result dialog replaces the confirm dialog; waiting on its first word skips the
        // confirm text.
        waitUntil(() -> alertMessage().startsWith("Collection"));
        assertEquals("Collection of Rs 1000.0 submitted to Main Branch", alertMessage());
        // 1525 held less the 1000 submitted leaves 525.
        assertEquals(525.0, EmployeeEndpoints.of(backend.store()).collected.get(501L), 0.001);
        // Index 2 of the submission list holds the entry this submit created.
        EmployeeAccountEndpoints.Submission last = EmployeeAccountEndpoints.of(backend.store()).submissions.get(2);
        assertEquals(1000.0, last.amount, 0.001);
        assertEquals("Evening cash", last.remark);
        // The negative button of the result dialog takes the employee back to the home screen.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(submit, Main2Activity.class);
    }

    @Test
    public void amountIsRequiredAndCannotExceedTheCashHeld() {
        CollectionSubmit submit = openScreen(300.0);
        // An empty amount is refused before any limit check.
        click(submit, R.id.cSub_submit);
        assertEquals("Enter the Amount", toast());
        // 300.5 is more than the 300 held, so the deposit is refused.
        type(submit, R.id.cSub_amtSub, "300.5");
        click(submit, R.id.cSub_submit);
        assertEquals("You can not deposit more than Remaining Balance", toast());
        // Neither refusal sent a save request or changed the cash held.
        assertEquals(0, backend.requests("SaveEmployeeCollection").size());
        assertEquals(300.0, EmployeeEndpoints.of(backend.store()).collected.get(501L), 0.001);
    }
}
