/*
 * Opens two home-screen tiles for member 1001. The cashback screen shows the amount won before
 * scratching, then a toast with the full text after ScratchView.reveal(). The recharge report only
 * has to open. ConfirmationPageActivity is built from amount and code extras, shows the amount
 * after the rupee string resource, and leads back to home.
 */
package com.dornevia.digitalservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.reports.ConfirmationPageActivity;
import com.dornevia.digitalservices.reports.RechargeReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.MemberSession;

/** The cashback scratch card; the recharge report and confirmation pages show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class CashBackAndReportsTest extends AppTest {

    @Test
    public void scratchingTheCardRevealsTheCashback() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_cash_back);
        CashBackActivity cashBack = next(home, CashBackActivity.class);
        assertEquals("You've won\n\u20b910", text(cashBack, R.id.cashBack_won));
        ((ScratchView) cashBack.findViewById(R.id.scratch_view)).reveal();
        // reveal() completes the scratch in code, and the screen answers with a toast that repeats
        // the amount.
        assertEquals("You've won\n\u20b910 Cashback \non DigiPay", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeReportOpensAndConfirmationShowsAmountThenGoesHome() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_recharge_report);
        // android.R.id.content is the root of any set-up activity's window, so this only shows the
        // report screen was built.
        assertTrue(next(home, RechargeReportActivity.class).findViewById(android.R.id.content) != null);

        Intent given = new Intent(context(), ConfirmationPageActivity.class).putExtra("amount", "250").putExtra("code", "1");
        ConfirmationPageActivity page = Robolectric.buildActivity(ConfirmationPageActivity.class, given).setup().get();
        // The expected text is R.string.rs, one space, then the amount extra, e.g. the rupee
        // string followed by " 250".
        assertEquals(context().getString(R.string.rs) + " 250", text(page, R.id.cp_tranAmount));
        click(page, R.id.cp_btnHome);
        next(page, MainActivity.class);
    }
}
