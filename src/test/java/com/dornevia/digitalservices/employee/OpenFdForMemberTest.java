/*
 * Treats the open-FD entry as navigation only: the home screen finishes when the FD screen opens,
 * and back starts a new home screen that still shows the employee's code, so the session outlives
 * both activities.
 */
package com.dornevia.digitalservices.employee;

import static org.junit.Assert.assertEquals;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.AddNewFDActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The employee's open-FD entry shows its (empty) screen and back returns to the employee home. */
@RunWith(RobolectricTestRunner.class)
public class OpenFdForMemberTest extends EmployeeSteps {

    @Test
    public void showsScreenAndReturnsHome() {
        Main2Activity home = loginAsEmployee();
        AddNewFDActivity fd = fromHome(home, R.id.add_fd_account, AddNewFDActivity.class);
        assertEquals(true, home.isFinishing());
        fd.onBackPressed();
        Main2Activity back = next(fd, Main2Activity.class);
        assertEquals(true, fd.isFinishing());
        assertEquals("EMP501", text(back, R.id.main2_empCode));
    }
}
