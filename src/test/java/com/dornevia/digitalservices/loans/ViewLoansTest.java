/*
 * Robolectric tests browse loans through two screens: the LoanAccount list with its details page,
 * and the member loan list with its schedule page. Each step waits on row counts or adapters,
 * because the data arrives after the screen opens. Member 1001 has two loans with LN1001 first,
 * and member 1003 has none. A session token of another member yields an empty list.
 */
package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.MemberSession.openHome;
import static testsupport.Rows.clickRow;
import static testsupport.Rows.rowText;
import static testsupport.Rows.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.member_activities.LoanAccount;
import com.dornevia.digitalservices.member_activities.LoanDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;

/** The member's loans (old and new API), one loan's details and its installment schedule. */
@RunWith(RobolectricTestRunner.class)
public class ViewLoansTest extends AppTest {

    @Test
    public void loanAccountShowsLoansAndDetailsWithSchedule() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_loan_account);
        LoanAccount loans = next(home, LoanAccount.class);
        // loanList may still be null just after the screen starts, so it is checked before its
        // rows are counted.
        waitUntil(() -> loans.loanList != null && rows(loans.loanList) == 2);
        assertEquals("LN1001", rowText(loans.loanList, 0, R.id.loan_policy_code));
        assertEquals("1100.0", rowText(loans.loanList, 0, R.id.loan_emi));

        // Tapping a row's loan_click view opens the details page, whose schedule list is awaited
        // separately through its adapter.
        clickRow(loans.loanList, 0, R.id.loan_click);
        LoanDetails details = next(loans, LoanDetails.class);
        RecyclerView schedule = details.findViewById(R.id.loand_ps_recycler);
        waitUntil(() -> schedule.getAdapter() != null);
        assertEquals("LN1001", text(details, R.id.loand_code));
        assertEquals("Asha Verma", text(details, R.id.loand_m_name));
        // The 2 received and 10 due installments add up to the 12 schedule rows.
        assertEquals("2", text(details, R.id.loand_ri));
        assertEquals("10", text(details, R.id.loand_di));
        assertEquals(12, rows(schedule));
    }

    @Test
    public void memberWithoutLoansSeesNoLoanText() {
        MainActivity home = openHome(context(), backend.store().memberById("1003"));
        click(home, R.id.main_loan_account);
        LoanAccount loans = next(home, LoanAccount.class);
        waitUntil(() -> loans.findViewById(R.id.no_loan).getVisibility() == View.VISIBLE);
    }

    @Test
    public void memberLoanListOpensTheSchedule() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_member_loan_list);
        MemberLoanListActivity list = next(home, MemberLoanListActivity.class);
        waitUntil(() -> rows(list.viewBeneficiaryRecycler) == 2);
        assertEquals("Loan Code : LN1001", rowText(list.viewBeneficiaryRecycler, 0, R.id.pLayout_tv_policyCode));
        // Status texts carry a leading space, and the assertions keep it.
        assertEquals(" Not Settled", rowText(list.viewBeneficiaryRecycler, 0, R.id.pLayout_tv_status));

        clickRow(list.viewBeneficiaryRecycler, 0, R.id.pLayout_tv_policySchedule);
        LoanSchedulePaymentActivity schedule = next(list, LoanSchedulePaymentActivity.class);
        waitUntil(() -> rows(schedule.viewBeneficiaryRecycler) == 12);
        assertEquals("LN1001", text(schedule, R.id.loanSchedule_loanCode));
        // Row 1 is paid and row 2 due, in line with two installments received.
        assertEquals(" Paid", rowText(schedule.viewBeneficiaryRecycler, 1, R.id.pLayout_tv_status));
        assertEquals(" Due", rowText(schedule.viewBeneficiaryRecycler, 2, R.id.pLayout_tv_status));
    }

    @Test
    public void memberLoanListWithAForeignSessionShowsNothing() {
        // The third argument is a session token for member 1002, while the home screen belongs to
        // member 1001.
        MainActivity home = openHome(context(), backend.store().memberById("1001"), "gauth-member-1002");
        click(home, R.id.main_member_loan_list);
        MemberLoanListActivity list = next(home, MemberLoanListActivity.class);
        waitUntil(() -> !backend.requests("GetMemberLoanList").isEmpty());
        // After the request is seen, time is moved on and a trivial wait lets pending callbacks
        // run, so a late response would already have reached the list; the adapter must still be
        // null.
        advance(java.time.Duration.ofMillis(500));
        waitUntil(() -> true);
        assertTrue(list.viewBeneficiaryRecycler.getAdapter() == null);
    }
}
