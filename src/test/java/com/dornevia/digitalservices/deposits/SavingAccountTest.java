/*
 * Opens the saving-account screen from member 1001's home and checks the account number, balance
 * and holder details it loads.
 */
package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertEquals;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.SavingAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The member opens "saving account" on the home screen and sees the account and its balance. */
@RunWith(RobolectricTestRunner.class)
public class SavingAccountTest extends AppTest {

    @Test
    public void homeShowsOwnSavingAccount() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_saving_account);
        SavingAccount screen = next(home, SavingAccount.class);
        // All fields are read only after the account number has arrived from the backend.
        waitUntil(() -> !text(screen, R.id.saving_ac_number).isEmpty());
        assertEquals("SB100100001", text(screen, R.id.saving_ac_number));
        // The balance is shown as the plain number 25000.5, without currency or padding.
        assertEquals("25000.5", text(screen, R.id.saving_ca));
        assertEquals("Asha Verma", text(screen, R.id.saving_one_mn));
        assertEquals("MEM1001", text(screen, R.id.saving_one_mc));
        assertEquals("9876543210", text(screen, R.id.saving_one_contact));
    }
}
