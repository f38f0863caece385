/*
 * Follows the wallet report from home. The list screen loads balances from the backend, a click on
 * the first row's ut_click view opens WalletBalanceActivity, and that screen shows the Service
 * Wallet balance and title.
 */
package com.dornevia.digitalservices.wallet;

import static org.junit.Assert.assertEquals;
import static testsupport.Rows.clickRow;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Home → All Wallet → the Service Wallet tile shows the member's balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletReportTest extends AppTest {

    @Test
    public void serviceWalletShowsBalanceFromBackend() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_wallet_report);
        WalletReportActivity wallets = next(home, WalletReportActivity.class);
        // balance1 stays null until the backend's answer is handled on the main looper, so the row
        // is only clicked after that.
        waitUntil(() -> wallets.balance1 != null);
        // Row 0 is the Service Wallet tile; clickRow clicks the ut_click view inside the row
        // rather than the row itself.
        clickRow((RecyclerView) wallets.findViewById(R.id.walletReport_recyclerView), 0, R.id.ut_click);
        WalletBalanceActivity balance = next(wallets, WalletBalanceActivity.class);
        // The expected text is a space, the rupee sign, a space, then the balance 1500.75 held in
        // the backend's store.
        assertEquals(" \u20B9 1500.75", text(balance, R.id.walletBalance_showBalance));
        assertEquals("Service Wallet", balance.toolbar.getTitle().toString());
    }
}
