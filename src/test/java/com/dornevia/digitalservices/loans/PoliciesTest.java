/*
 * Robolectric tests open the member policy list from home and read its rows through the Rows
 * helpers once the expected count has loaded. Member 1001 has five policies, with RD1001 at row 2.
 * Member 1003 has none and gets a toast instead of a list.
 */
package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;
import static testsupport.MemberSession.openHome;
import static testsupport.Rows.rowText;
import static testsupport.Rows.rows;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The member's policies (new API). */
@RunWith(RobolectricTestRunner.class)
public class PoliciesTest extends AppTest {

    @Test
    public void policyListShowsTheMembersPolicies() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_member_policy_list);
        MemberPolicyListActivity list = next(home, MemberPolicyListActivity.class);
        // Rows arrive after the screen opens, so the count is awaited before any row is read.
        waitUntil(() -> rows(list.viewBeneficiaryRecycler) == 5);
        assertEquals("Policy Code : RD1001", rowText(list.viewBeneficiaryRecycler, 2, R.id.pLayout_tv_policyCode));
        // One view holds both the maturity date and the duration, on two lines.
        assertEquals("Maturity Date : 01-Feb-2025\nDuration : 12 Months",
                rowText(list.viewBeneficiaryRecycler, 2, R.id.pLayout_tv_details));
        assertEquals("Status : Open", rowText(list.viewBeneficiaryRecycler, 3, R.id.pLayout_tv_status));
    }

    @Test
    public void memberWithoutPoliciesIsToldSo() {
        MainActivity home = openHome(context(), backend.store().memberById("1003"));
        click(home, R.id.main_member_policy_list);
        MemberPolicyListActivity list = next(home, MemberPolicyListActivity.class);
        waitUntil(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()));
        // Without data, no adapter is set on the list at all.
        assertEquals(null, list.viewBeneficiaryRecycler.getAdapter());
    }
}
