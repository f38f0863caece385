/*
 * Drives the member's electricity bill screen against the test backend. openElectricity logs
 * member 1001 in and waits for the balances, and chooseBiller picks a biller row from the operator
 * dialog. After that, each test submits a consumer number. One test checks the fetched bill and
 * how it is split between the saving and bonus balances. The other checks the refusals that come
 * before any request, and the reply for an unknown consumer.
 */
package com.dornevia.digitalservices.e_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Rows;

/** Electricity bill: biller list, bill fetch (holder, amount, "Proceed to Pay"), bonus deduction, wallet. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityBillTest extends AppTest {

    /**
     * The saving balance and bonusRate both arrive after the screen opens, so the wait holds on
     * both before the bonus balance of 200.0 is read and before any test relies on the 0.1 rate.
     */
    private ElectricityPaymentActivity openElectricity() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_electricity_payment);
        ElectricityPaymentActivity bill = next(home, ElectricityPaymentActivity.class);
        waitUntil(() -> text(bill, R.id.electricity_tv_avail_saving_bal).equals("25000.5") && bill.bonusRate == 0.1);
        assertEquals("200.0", text(bill, R.id.electricity_tv_avail_bonus_bal));
        return bill;
    }

    /**
     * The operator dialog is only shown once the click is processed, so the row is clicked after
     * isShowing turns true; row is the adapter position in the dialog's list.
     */
    private void chooseBiller(ElectricityPaymentActivity bill, int row) {
        click(bill, R.id.electricity_tv_select_operator);
        waitUntil(() -> bill.operatorDialog.isShowing());
        RecyclerView list = bill.operatorDialog.findViewById(R.id.recycler_data);
        Rows.clickRow(list, row, R.id.keyvalueNode);
    }

    @Test
    public void billFetchedAndSplitWithBonus() {
        ElectricityPaymentActivity bill = openElectricity();
        chooseBiller(bill, 0);
        assertEquals("Maharashtra State Electricity", text(bill, R.id.electricity_tv_select_operator));
        assertEquals("Consumer Number", text(bill, R.id.electricity_tv_param1));
        type(bill, R.id.electricity_et_select_param1, "120045678901");
        click(bill, R.id.electricity_btn_submit);
        // The submit button's label changes to Proceed to Pay only once the bill reply is shown,
        // so this wait marks the end of the fetch.
        waitUntil(() -> text(bill, R.id.electricity_btn_submit).equals("Proceed to Pay"));
        assertEquals(View.VISIBLE, bill.fetchBillLayout.getVisibility());
        assertEquals("Asha Verma", text(bill, R.id.electricity_tv_name));
        assertEquals("1450.00", text(bill, R.id.electricity_tv_fetch_amount));
        assertEquals("20-05-2024", text(bill, R.id.electricity_tv_dd));
        assertEquals("1450.0", text(bill, R.id.electricity_tv_used_saving_bal));
        // With the bonus box ticked, the 1450 bill splits by the 0.1 rate: 1450 × 0.1 = 145 comes
        // from bonus, within the 200 available, and 1450 − 145 = 1305 comes from saving.
        bill.bonusCheckBox.setChecked(true);
        assertEquals("1305.0", text(bill, R.id.electricity_tv_used_saving_bal));
        assertEquals("145.0", text(bill, R.id.electricity_tv_used_bonus_bal));
        // The biller chosen in row 0 goes out as the bid parameter of the fetch request.
        assertEquals("MSEDC0001", backend.requests("GetBSFTcBIllF").get(0).param("bid"));
        assertTrue(sentOverHttps("GetBSFTcBIllF"));
    }

    @Test
    public void requiredChoicesAndUnknownConsumer() {
        ElectricityPaymentActivity bill = openElectricity();
        click(bill, R.id.electricity_btn_submit);
        assertEquals("Choose Electricity Operator", ShadowToast.getTextOfLatestToast());
        chooseBiller(bill, 1);
        click(bill, R.id.electricity_btn_submit);
        assertEquals("Invalid Details", ShadowToast.getTextOfLatestToast());
        type(bill, R.id.electricity_et_select_param1, "999");
        click(bill, R.id.electricity_btn_submit);
        waitUntil(() -> Dialogs.dialogShows("No bill found for consumer number 999"));
        assertEquals(View.GONE, bill.fetchBillLayout.getVisibility());
        assertFalse(bill.findViewById(R.id.electricity_tv_fetch_amount).isShown());
        // Exactly one fetch request shows that the two refused submits above never reached the
        // backend.
        assertTrue(backend.requests("GetBSFTcBIllF").size() == 1);
    }
}
