/*
 * Opens the deposit list for one kind from the home screen's RD, FD or DD button, waits for the
 * rows, taps a row's click target and checks the details screen. For member 1001 the RD policy
 * shows a 24-entry schedule, and the FD policy shows its maturity amount with one section hidden.
 * For member 1002 the DD list is empty, so the no-policies view appears.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.Policy_Details;
import com.dornevia.digitalservices.member_activities.Policy_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The member lists deposits of one kind from the home screen and opens one to see its details and schedule. */
@RunWith(RobolectricTestRunner.class)
public class PolicyListTest extends AppTest {

    @Test
    public void recurringDepositShowsDetailsAndSchedule() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_policy_list_rd);
        Policy_List list = next(home, Policy_List.class);
        RecyclerView rows = list.findViewById(R.id.policy_list);
        // Rows exist only after the adapter is set, and one child means the single RD policy is
        // listed.
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertTrue(sentOverHttps("RDList"));
        View row = rows.getChildAt(0);
        assertEquals("RD7002", ((android.widget.TextView) row.findViewById(R.id.policy_code)).getText().toString());
        // The tap goes to the policy_click view inside the row, which starts the details screen.
        row.findViewById(R.id.policy_click).performClick();

        Policy_Details details = next(list, Policy_Details.class);
        RecyclerView schedule = details.findViewById(R.id.policyd_ps_recycler);
        // The schedule adapter is set once the details have loaded, so the field checks wait on
        // it.
        waitUntil(() -> schedule.getAdapter() != null);
        assertEquals("RD7002", text(details, R.id.policyd_code));
        assertEquals("Recurring 24 Months", text(details, R.id.policyd_plan_name));
        // A 24-month recurring plan gives one schedule row per month.
        assertEquals(24, schedule.getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.policyd_progress).getVisibility());
    }

    @Test
    public void fixedDepositHasNoScheduleAndEmptyKindSaysNone() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_policy_list_fd);
        Policy_List list = next(home, Policy_List.class);
        RecyclerView rows = list.findViewById(R.id.policy_list);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.policy_click).performClick();
        Policy_Details details = next(list, Policy_Details.class);
        waitUntil(() -> !text(details, R.id.policyd_code).isEmpty());
        assertEquals("54000.0", text(details, R.id.policyd_mat_amount));
        // For a fixed deposit the policyd_ex4 section is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.policyd_ex4).getVisibility());

        // A second home screen is opened for member 1002, whose DD list is empty.
        MainActivity other = MemberSession.openHome(context(), backend.store().memberById("1002"));
        click(other, R.id.main_policy_list_dd);
        Policy_List none = next(other, Policy_List.class);
        // With no rows, the screen shows no_policies instead of a list.
        waitUntil(() -> none.findViewById(R.id.no_policies).getVisibility() == View.VISIBLE);
    }
}
