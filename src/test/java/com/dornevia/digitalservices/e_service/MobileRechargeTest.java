/*
 * Drives a member through a full mobile recharge and checks the result on screen, in the member's
 * balance and in the request the backend received. openMobile signs member 1001 in and opens the
 * recharge screen from the first E-Services tile. rechargeWithPin then takes one attempt from
 * typing the number to feeding the MPIN screen's result back by hand. The tests reuse one screen
 * for several attempts, and a later step only passes once the dialog text or balance of the
 * earlier step is what it expects.
 */
package com.dornevia.digitalservices.e_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.chaos.view.PinView;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.constant.OperatorPlansActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;
import com.dornevia.digitalservices.reports.ConfirmationPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Rows;

/** E-Services → Mobile → number → operator/circle → plan → confirm → MPIN → recharge → confirmation page. */
@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest extends AppTest {

    /**
     * Returns only after the screen has loaded its three circles, so a number typed next can be
     * matched to a circle at once.
     */
    private MobileRechargeActivity openMobile() {
        // Member 1001 starts with a balance of 25000.5, which the balance checks below count from.
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_e_services);
        EServicesActivity services = next(home, EServicesActivity.class);
        // Position 0 of the E-Services list is the mobile tile here; OtherBillsTest opens other
        // positions.
        Rows.clickRow(services.findViewById(R.id.eService_recyclerView), 0, 0);
        MobileRechargeActivity mobile = next(services, MobileRechargeActivity.class);
        waitUntil(() -> mobile.circles.size() == 3);
        return mobile;
    }

    /** Types the number (operator and circle come from it), confirms, and answers the MPIN screen with pin. */
    private void rechargeWithPin(MobileRechargeActivity mobile, String amount, String pin) {
        // The operator and circle are filled in from the number, so the same number always gives
        // the same operator and circle.
        type(mobile, R.id.mobileRecharge_et_mobile, "9812345678");
        waitUntil(() -> text(mobile, R.id.mobileRecharge_tv_operator).equals("Airtel"));
        assertEquals("Maharashtra", text(mobile, R.id.mobileRecharge_tv_circle));
        // A null amount keeps whatever the amount field already holds, as after a plan was chosen.
        if (amount != null) {
            type(mobile, R.id.mobileRecharge_et_amount, amount);
        }
        click(mobile, R.id.mobileRecharge_btn_proceed);
        // The confirmation dialog is read only after the clock has moved two seconds on, so work
        // the screen posted with a delay has run.
        advance(Duration.ofSeconds(2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PasswordInputActivity pinScreen = next(mobile, PasswordInputActivity.class);
        assertEquals("Enter Your MPIN", text(pinScreen, R.id.passwordInput_tv));
        ((PinView) pinScreen.findViewById(R.id.pinCode)).setText(pin);
        click(pinScreen, R.id.btn_verifyCode);
        // Robolectric does not send a finished activity's result back to its caller. The PIN
        // screen's code and intent are handed over here, as onActivityResult would receive them on
        // a device.
        shadowOf(mobile).receiveResult(pinScreen.getIntent(), shadowOf(pinScreen).getResultCode(), shadowOf(pinScreen).getResultIntent());
    }

    @Test
    public void planChosenRechargedAndConfirmed() {
        MobileRechargeActivity mobile = openMobile();
        type(mobile, R.id.mobileRecharge_et_mobile, "9812345678");
        waitUntil(() -> text(mobile, R.id.mobileRecharge_tv_operator).equals("Airtel"));
        // Choosing a plan fills the amount, so rechargeWithPin below is given null and types none.
        click(mobile, R.id.mobileRecharge_tv_browse_plan);
        OperatorPlansActivity plans = next(mobile, OperatorPlansActivity.class);
        Rows.clickRow(plans.findViewById(R.id.operatorPlan_recycler), 0, R.id.lyt_os_btn_select);
        // The select button on a plan row must close the plan list.
        assertTrue(plans.isFinishing());
        Intent chosen = shadowOf(plans).getResultIntent();
        // The chosen plan's intent is passed back by hand with RESULT_OK, so the screen reads the
        // amount from it.
        shadowOf(mobile).receiveResult(plans.getIntent(), Activity.RESULT_OK, chosen);
        assertEquals("239", text(mobile, R.id.mobileRecharge_et_amount));
        // The same amount is shown as a double, as the part to be taken from the saving balance.
        assertEquals("239.0", text(mobile, R.id.mobileRecharge_tv_used_saving_bal));

        rechargeWithPin(mobile, null, "123456");
        waitUntil(() -> Dialogs.dialogShows("Recharge of Rs 239 to 9812345678 successful"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ConfirmationPageActivity done = next(mobile, ConfirmationPageActivity.class);
        assertEquals("₹ 239", text(done, R.id.cp_tranAmount));
        // 25000.5 less the 239 recharge leaves 24761.5.
        assertEquals(24761.5, backend.store().memberById("1001").balance, 0.001);
        // The backend saw operator id 1 for the number's operator.
        assertEquals("1", backend.requests("MobileRecharge_Inz_TxnPassword").get(0).param("OperatorId"));
    }

    @Test
    public void wrongPinOrShortBalanceIsRefused() {
        MobileRechargeActivity mobile = openMobile();
        // A wrong MPIN is refused, and the balance stays at 25000.5.
        rechargeWithPin(mobile, "100", "000000");
        waitUntil(() -> Dialogs.dialogShows("Invalid Transaction Password"));
        assertEquals(25000.5, backend.store().memberById("1001").balance, 0.001);

        // 30000 is more than the 25000.5 held, so even the right MPIN is refused and nothing is
        // taken.
        rechargeWithPin(mobile, "30000", "123456");
        waitUntil(() -> Dialogs.dialogShows("Insufficient Balance"));
        assertEquals(25000.5, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void requiredFieldsAndUnknownNumber() {
        MobileRechargeActivity mobile = openMobile();
        // With no number typed, Proceed only sets an error on the number field.
        click(mobile, R.id.mobileRecharge_btn_proceed);
        assertEquals("Enter 10 digit mobile number", mobile.mobileField.getError().toString());
        // This number matches no operator, so the screen asks for one with a toast.
        type(mobile, R.id.mobileRecharge_et_mobile, "5550001111");
        waitUntil(() -> "Choose Operator".equals(ShadowToast.getTextOfLatestToast()));
        click(mobile, R.id.mobileRecharge_btn_proceed);
        assertEquals("Choose Operator", ShadowToast.getTextOfLatestToast());
        // None of these refusals reached the recharge endpoint.
        assertTrue(backend.requests("MobileRecharge_Inz_TxnPassword").isEmpty());
    }
}
