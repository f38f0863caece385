/*
 * Logs member 1001 in before each case and drives three screens: the add-beneficiary screen, the
 * beneficiary list with its delete confirmation, and the older add screen. Both add screens use
 * the same field ids, so one fill helper serves them. The cases check that field validation stops
 * a request, that the server refuses a duplicate account, and that the old screen sends the typed
 * holder name over HTTPS. Dialog text is read from the latest AlertDialog shadow.
 */
package com.dornevia.digitalservices.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Beneficiaries with the new API (add, view, delete) and the old add-beneficiary screen. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryTest extends AppTest {

    /**
     * Every case starts logged in, so screens opened directly still find a session.
     */
    @Before
    public void logIn() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
    }

    /**
     * A later call overwrites all five fields, which the duplicate case relies on when it refills
     * the same form.
     */
    private static void fill(android.app.Activity a, String name, String account, String ifsc, String bank, String mobile) {
        type(a, R.id.addBeneficiary_et_bName, name);
        type(a, R.id.addBeneficiary_et_ac_number, account);
        type(a, R.id.addBeneficiary_et_ifs_code, ifsc);
        type(a, R.id.addBeneficiary_et_bank_name, bank);
        type(a, R.id.addBeneficiary_et_mobile_number, mobile);
    }

    /**
     * Returns an empty string while no AlertDialog has been shown, so waiting conditions can poll
     * before any dialog exists.
     */
    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
    }

    @Test
    public void addViewAndDeleteBeneficiary() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_add_beneficiary);
        AddBeneficiaryActivity add = next(home, AddBeneficiaryActivity.class);
        // The virtual account number comes from the backend, and the form is filled only after it
        // shows.
        waitUntil(() -> text(add, R.id.addBeneficiary_tv_vAN).equals("VASB100100001"));
        assertEquals("Asha Verma", text(add, R.id.addBeneficiary_tv_v_holder_name));
        fill(add, "Karan Mehta", "60200098765432", "SBIN0004567", "SBI", "9822233344");
        click(add, R.id.addBeneficiary_btn_submit);
        waitUntil(() -> dialogMessage().equals("Beneficiary Added Successfully"));

        click(add, R.id.addBeneficiary_btn_ViewBeneficiary);
        BeneficiaryViewActivity view = next(add, BeneficiaryViewActivity.class);
        RecyclerView list = view.findViewById(R.id.viewBeneficiaryRecycler);
        // Two items: the beneficiary already in the store plus the one just added.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Lays the list out by hand in a 1000×2000 box so its rows exist as child views before
        // getChildAt reads the second one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView holder = list.getChildAt(1).findViewById(R.id.bl_holder_name);
        assertEquals("Karan Mehta", holder.getText().toString());
        list.getChildAt(1).findViewById(R.id.bl_delete).performClick();
        // The first dialog confirms the delete; the second, shown after the success message,
        // closes the list screen when confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogMessage().equals("Beneficiary Deleted Successfully"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(view.isFinishing());
        assertEquals(1, backend.requests("DeleteBenficiary").size());
    }

    @Test
    public void requiredFieldsAndDuplicateAccountAreRefused() {
        AddBeneficiaryActivity add = open(AddBeneficiaryActivity.class);
        waitUntil(() -> text(add, R.id.addBeneficiary_tv_vAN).equals("VASB100100001"));
        // The IFSC "SBIN004567" has ten characters where the valid one has eleven, so the field
        // shows "Required" and nothing is sent.
        fill(add, "Karan Mehta", "60200098765432", "SBIN004567", "SBI", "9822233344");
        click(add, R.id.addBeneficiary_btn_submit);
        assertEquals("Required", String.valueOf(((TextView) add.findViewById(R.id.addBeneficiary_et_ifs_code)).getError()));
        // These details match the beneficiary already stored, so the server answers that it
        // exists. Only one add request is counted, because the first attempt was stopped on the
        // screen.
        fill(add, "Meena Shah", "50100012345678", "HDFC0001234", "HDFC", "9811122233");
        click(add, R.id.addBeneficiary_btn_submit);
        waitUntil(() -> dialogMessage().equals("Beneficiary Already Exists"));
        assertEquals(1, backend.requests("AddVirtualBeneficiary").size());
    }

    @Test
    public void oldScreenAddsBeneficiaryAndRestarts() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_old_add_beneficiary);
        OldAddBeneficiaryActivity old = next(home, OldAddBeneficiaryActivity.class);
        waitUntil(() -> text(old, R.id.addBeneficiary_tv_vAN).equals("VASB100100001"));
        // A five-digit mobile is refused on the screen with "Enter Valid Mobile".
        fill(old, "Karan Mehta", "60200098765432", "SBIN0004567", "SBI", "98222");
        click(old, R.id.addBeneficiary_btn_submit);
        assertEquals("Enter Valid Mobile", String.valueOf(((TextView) old.findViewById(R.id.addBeneficiary_et_mobile_number)).getError()));
        type(old, R.id.addBeneficiary_et_mobile_number, "9822233344");
        click(old, R.id.addBeneficiary_btn_submit);
        waitUntil(() -> dialogMessage().equals("Beneficiary Added Successfully"));
        // Confirming the success dialog makes the old screen start a new copy of itself, which
        // next picks up.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        next(old, OldAddBeneficiaryActivity.class);
        assertEquals(1, backend.requests("AddVirtualBeneficiary").size());
        assertTrue(sentOverHttps("AddVirtualBeneficiary"));
        // The request carries the typed holder name as AcHolderName.
        assertEquals("Karan Mehta", backend.requests("AddVirtualBeneficiary").get(0).param("AcHolderName"));
    }
}
