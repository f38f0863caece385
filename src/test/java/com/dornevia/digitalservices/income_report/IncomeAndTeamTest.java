/*
 * Tests the member-side income reports and team tree. Each test logs member 1001 in through
 * MemberSession, which skips the login screen, opens the screen, and waits for its RecyclerView to
 * fill from the backend before it reads rows through the Rows helpers.
 */
package com.dornevia.digitalservices.income_report;

import static org.junit.Assert.assertEquals;
import static testsupport.Rows.clickRow;
import static testsupport.Rows.rowText;
import static testsupport.Rows.rows;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Income reports and the team tree. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndTeamTest extends AppTest {

    @Test
    public void appReferralIncomeListsIncomes() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_income_report);
        IncomeReportActivity report = next(home, IncomeReportActivity.class);
        // Row 0 of the report menu leads to the app referral incomes.
        clickRow((RecyclerView) report.findViewById(R.id.iReport_recyclerView), 0, R.id.ut_click);
        AppReferralIncomeActivity incomes = next(report, AppReferralIncomeActivity.class);
        RecyclerView list = incomes.findViewById(R.id.recycler_ari);
        // The list fills asynchronously, so the row count is the sign that loading has finished.
        waitUntil(() -> rows(list) == 2);
        assertEquals("MEM1002", rowText(list, 0, R.id.appRefIncome_mCode));
        assertEquals("100.0", rowText(list, 0, R.id.appRefIncome_amount));
        assertEquals("2", rowText(list, 1, R.id.appRefIncome_level));
    }

    @Test
    public void virtualReferralIncomeListsOnlyVirtualIncomes() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        // The report screen is opened directly, without going through home, to reach the virtual
        // income button.
        IncomeReportActivity report = open(IncomeReportActivity.class);
        click(report, R.id.ir_virIncome_btn);
        VirtualReferralIncomeActivity incomes = next(report, VirtualReferralIncomeActivity.class);
        RecyclerView list = incomes.findViewById(R.id.recycler_vri);
        // Only the one virtual income is listed and none of the app referral ones.
        waitUntil(() -> rows(list) == 1);
        assertEquals("75.0", rowText(list, 0, R.id.appRefIncome_amount));
    }

    @Test
    public void teamTreeListsMembersBelowAllLevels() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_member_team);
        MemberTeamActivity team = next(home, MemberTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.recycler_memberTeam);
        // Members from every level below the logged-in member appear in one flat list, and each
        // row carries its level.
        waitUntil(() -> rows(list) == 2);
        assertEquals("Ravi Patel", rowText(list, 0, R.id.memTeam_mName));
        assertEquals("MEM1002", rowText(list, 1, R.id.memTeam_mIntrocode));
        assertEquals("2", rowText(list, 1, R.id.memTeam_mLevelId));
    }
}
