/*
 * Tests the member's loan application form reached from the home screen, both for an existing
 * member looked up by member code and for a new customer typed in by hand. pick opens a state or
 * city picker, waits for its list to be bound, clicks the first row and checks the expected name
 * landed in the field, so the fake backend's first state and city must be the ones named. fill
 * enters a complete application in the order the form checks it. The tests cover a submitted
 * application and its request parameters, the refusal messages in check order, and a failed submit
 * that keeps what was typed.
 */
package com.dornevia.digitalservices.loans;

import static org.junit.Assert.assertEquals;
import static testsupport.MemberSession.openHome;
import static testsupport.Rows.clickRow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendReply;
import backend.BackendRequest;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.LoanApply;
import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Apply for a loan as an existing member (looked up by code) or a new customer, picking state and city. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForLoanTest extends AppTest {

    private static void pick(Apply_For_Loan apply, int field, String name) {
        click(apply, field);
        // The picker dialog's list is filled in the background; clicking before its adapter is set
        // would find no row.
        waitUntil(() -> apply.dialog.isShowing() && ((RecyclerView) apply.dialog.findViewById(R.id.recycler_data)).getAdapter() != null);
        RecyclerView list = apply.dialog.findViewById(R.id.recycler_data);
        // Only the first row is clicked, so the name asserted next must be the first entry in the
        // list.
        clickRow(list, 0, R.id.keyvalueNode);
        assertEquals(name, ((TextView) apply.findViewById(field)).getText().toString());
    }

    /** Fills the whole form for a loan of 50000 to the named customer in Pune, Maharashtra. */
    private static void fill(Apply_For_Loan apply, String name) {
        type(apply, R.id.TxtLoanAmount, "50000");
        type(apply, R.id.TxtName, name);
        type(apply, R.id.TxtContactNo, "9988776655");
        type(apply, R.id.TxtAdharNo, "999977778888");
        type(apply, R.id.TxtPanNo, "MNOPQ1234R");
        // The state picker uses the anrd_plan id; the city picker is used only after a state is
        // chosen.
        pick(apply, R.id.anrd_plan, "Maharashtra");
        pick(apply, R.id.andrCity, "Pune");
        type(apply, R.id.TxtPinCode, "411002");
    }

    @Test
    public void existingMemberAppliesForALoan() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_loan_apply);
        // The loan-apply screen opened from home is checked only for having a single child in its
        // content view.
        assertEquals(1, ((android.view.ViewGroup) next(home, LoanApply.class).findViewById(android.R.id.content)).getChildCount());
        click(home, R.id.main_apply_for_loan);
        Apply_For_Loan apply = next(home, Apply_For_Loan.class);
        // The member code field stays hidden until the IsCustomer switch is clicked.
        assertEquals(View.GONE, apply.findViewById(R.id.TxtMemberCode).getVisibility());
        click(apply, R.id.IsCustomer);
        // Focus is moved into the member code field and then to the loan amount; the member name
        // is awaited only after focus leaves the code field.
        apply.findViewById(R.id.TxtMemberCode).requestFocus();
        type(apply, R.id.TxtMemberCode, "MEM1002");
        apply.findViewById(R.id.TxtLoanAmount).requestFocus();
        waitUntil(() -> text(apply, R.id.TxtMemberName).equals("Ravi Patel"));
        fill(apply, "Ravi Patel");
        click(apply, R.id.btn_apply_loan);
        waitUntil(() -> "Loan application submitted".equals(ShadowToast.getTextOfLatestToast()));
        // A submitted application clears the form, so the name field is empty afterwards.
        assertEquals("", text(apply, R.id.TxtName));
        BackendRequest sent = backend.requests("ApplyLoan").get(0);
        // The request is expected to carry IsNewCustomer "1" together with member id 1002, and
        // city id 11 for the city picked as Pune.
        assertEquals("1", sent.param("IsNewCustomer"));
        assertEquals("1002", sent.param("MemberId"));
        assertEquals("11", sent.param("Cityid"));
    }

    @Test
    public void requiredFieldsAndABadContactAreRefused() {
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_apply_for_loan);
        Apply_For_Loan apply = next(home, Apply_For_Loan.class);
        type(apply, R.id.TxtLoanAmount, "50000");
        click(apply, R.id.btn_apply_loan);
        // With only the amount entered, the name is reported missing first.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.TxtName, "Meena Shah");
        type(apply, R.id.TxtContactNo, "12345");
        type(apply, R.id.TxtAdharNo, "999977778888");
        type(apply, R.id.TxtPanNo, "MNOPQ1234R");
        click(apply, R.id.btn_apply_loan);
        // The five-digit contact number is not reported yet; the missing state comes first.
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.anrd_plan, "Maharashtra");
        pick(apply, R.id.andrCity, "Pune");
        type(apply, R.id.TxtPinCode, "411002");
        click(apply, R.id.btn_apply_loan);
        // The contact number is refused only after state, city and pin code are filled, and the
        // message arrives in the background.
        waitUntil(() -> "Invalid Contact No".equals(ShadowToast.getTextOfLatestToast()));
        // The refused form keeps what was typed.
        assertEquals("Meena Shah", text(apply, R.id.TxtName));
    }

    @Test
    public void aFailedApplicationSaysSoAndKeepsTheForm() {
        // The loan endpoint answers HTTP 500 for this test only, so submitting fails with a
        // network error.
        backend.replace("ApplyLoan", r -> BackendReply.status(500, "down"));
        MainActivity home = openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_apply_for_loan);
        Apply_For_Loan apply = next(home, Apply_For_Loan.class);
        fill(apply, "Meena Shah");
        click(apply, R.id.btn_apply_loan);
        waitUntil(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Meena Shah", text(apply, R.id.TxtName));
    }
}
