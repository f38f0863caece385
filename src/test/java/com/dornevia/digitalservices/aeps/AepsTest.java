/*
 * Runs the AEPS flows end to end under Robolectric. The helpers log member 1001 in, register the
 * RD service package and pass through the device-setting screen. They then pick a bank from the
 * bank list and answer the RD service's INFO and CAPTURE intents with fixed XML, while the test
 * backend records requests and holds member balances. Each test chains the helpers in order,
 * because every step reads the intent the previous screen started. The tests cover an enquiry's
 * report and receipt, a refused then accepted withdrawal, a cancelled capture, and input checks
 * that stop capture from starting.
 */
package com.dornevia.digitalservices.aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.constant.BankDetails;
import com.dornevia.digitalservices.constant.Print;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTest;
import testsupport.MemberSession;

/** AEPS balance enquiry and cash withdrawal; the RD service app is answered here (INFO and CAPTURE). */
@RunWith(RobolectricTestRunner.class)
public class AepsTest extends AppTest {

    /**
     * Device description returned to the INFO request under DEVICE_INFO; after this RESULT_OK
     * answer the setting screen opens the transaction screen.
     */
    private static final String MORPHO_INFO = "<DeviceInfo dpId=\"MORPHO.SmartChip\" rdsId=\"SCL.MSO1300\" rdsVer=\"1.0.4\""
            + " mi=\"MSO1300E3\" mc=\"cert\" dc=\"dc-1\"/>";
    /**
     * PID block returned to every CAPTURE under PID_DATA; its encoded parts are fixed text, and
     * the same block serves both the refused and the accepted withdrawal.
     */
    private static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\" fType=\"0\" iCount=\"0\""
            + " pCount=\"0\" nmPoints=\"31\" qScore=\"78\"/><DeviceInfo dpId=\"MORPHO.SmartChip\" rdsId=\"SCL.MSO1300\""
            + " rdsVer=\"1.0.4\" mi=\"MSO1300E3\" mc=\"cert\" dc=\"dc-1\"><additional_info><Param name=\"srno\" value=\"4711\"/>"
            + "</additional_info></DeviceInfo><Skey ci=\"20250101\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac>"
            + "<Data type=\"X\">cGlk</Data></PidData>";

    /** Home → AEPS → Morpho + the transaction type → the RD service answers INFO → the transaction screen. */
    private <T extends Activity> T throughDeviceSetting(int typeButton, Class<T> screen) {
        // The backend's member 1001 is the agent, whose balance the withdrawal test checks
        // afterwards.
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        PackageInfo rd = new PackageInfo();
        rd.packageName = "com.scl.rdservice";
        // Registers the RD service package with the shadow package manager, so the setting screen
        // can address its INFO intent to that package.
        shadowOf(context().getPackageManager()).installPackage(rd);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_aeps);
        AepsDeviceSettingActivity setting = next(home, AepsDeviceSettingActivity.class);
        click(setting, typeButton);
        click(setting, R.id.morpho);
        click(setting, R.id.proceed);
        // The INFO request is the next started-for-result intent; the two asserts check it targets
        // the RD service before the reply is fed back.
        ShadowActivity.IntentForResult info = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals("in.gov.uidai.rdservice.fp.INFO", info.intent.getAction());
        assertEquals("com.scl.rdservice", info.intent.getPackage());
        shadowOf(setting).receiveResult(info.intent, Activity.RESULT_OK, new Intent().putExtra("DEVICE_INFO", MORPHO_INFO));
        // receiveResult delivers the reply to onActivityResult, so by now the setting screen has
        // started the transaction screen of the requested type.
        return next(setting, screen);
    }

    /** Taps the bank field, picks the row in the bank list and hands the choice back. */
    private static void pickBank(Activity screen, int bankField, int row) {
        click(screen, bankField);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The bank list is built from the request intent itself, so it sees the same extras the
        // screen sent.
        BankDetails banks = Robolectric.buildActivity(BankDetails.class, request.intent).setup().get();
        ListView list = banks.findViewById(R.id.banklist);
        // The adapter is set only once the list has loaded, and clicking before then would hit an
        // empty list.
        waitUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, row, row);
        // Copies the list's result code and data back into the asking screen, as the framework
        // would when the list finished.
        shadowOf(screen).receiveResult(request.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    /** Like next(), passing over what the screen started before (the bank list, the RD service's intents). */
    private static <T extends Activity> T nextScreen(Activity from, Class<T> type) {
        // A one-slot array, because the lambda below may only capture effectively final variables
        // yet must hand the intent out.
        Intent[] started = new Intent[1];
        // Each poll takes one started intent off the queue. Implicit ones such as the RD service
        // actions have no component and are dropped, as is any intent naming another class, until
        // the wanted screen turns up.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null
                && started[0].getComponent().getClassName().equals(type.getName()));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Taps proceed, answers the RD service's CAPTURE with a PID block. */
    private static void capture(Activity screen, int proceed) {
        click(screen, proceed);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", request.intent.getAction());
        // Answers RESULT_OK with the fixed PID block, which lets the screen send the transaction
        // to the backend.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID));
    }

    @Test
    public void balanceEnquiryShowsReportAndPrintsReceipt() {
        AepsBalanceEnquiryActivity enquiry = throughDeviceSetting(R.id.be, AepsBalanceEnquiryActivity.class);
        // Row 1 of the bank list; the next line checks that the field shows that bank's name.
        pickBank(enquiry, R.id.bank, 1);
        assertEquals("Punjab National Bank", text(enquiry, R.id.bank));
        type(enquiry, R.id.mobile, "9876543210");
        type(enquiry, R.id.aadhar, "234567890124");
        capture(enquiry, R.id.proceed_btn);

        AepsSubmitReportActivity report = nextScreen(enquiry, AepsSubmitReportActivity.class);
        // The report's ab field shows the account balance the backend returned, prefixed with "Rs.
        // ".
        assertEquals("Rs. 10450", text(report, R.id.ab));
        assertEquals("Punjab National Bank", text(report, R.id.bn));
        assertEquals("Success", text(report, R.id.status));
        // Waits for the report content to appear and for exactly one report request, so the print
        // step runs on the loaded data.
        waitUntil(() -> report.contentLayout.getVisibility() == android.view.View.VISIBLE
                && backend.requests("AepsGenerateReport.aspx").size() == 1);

        click(report, R.id.print);
        Print print = next(report, Print.class);
        // The receipt is HTML given to the WebView by loadDataWithBaseURL, and the shadow keeps
        // the last such call.
        String html = shadowOf((WebView) print.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<tr><td>Aadhar Number </td><td>234567890124</td></tr>"));
        // &#8377; is the HTML entity for the rupee sign, written before the same 10450 the report
        // showed.
        assertTrue(html, html.contains("Balance Amount </td><td>&#8377; 10450"));
    }

    @Test
    public void cashWithdrawalCreditsAgentAndShortBalanceIsRefused() {
        AepsCashWithdrawalActivity withdrawal = throughDeviceSetting(R.id.cw, AepsCashWithdrawalActivity.class);
        pickBank(withdrawal, R.id.aepsCw_bank, 0);
        type(withdrawal, R.id.aepsCw_mobile, "9123456780");
        type(withdrawal, R.id.aepsCw_aadhar, "345678901238");
        type(withdrawal, R.id.aepsCw_amount, "500");
        // With 500 the backend refuses the withdrawal and the screen shows a toast instead of the
        // report.
        capture(withdrawal, R.id.aepsCw_proceed);
        // Waiting for the proceed button to be enabled again marks the end of the refused request,
        // so the toast is read after it was shown.
        waitUntil(() -> withdrawal.proceedButton.isEnabled());
        assertEquals("Insufficient balance in customer account", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(withdrawal, R.id.aepsCw_amount, "200");
        // A second capture on the same screen answers with the same PID block; only the amount
        // differs.
        capture(withdrawal, R.id.aepsCw_proceed);
        AepsSubmitReportActivity report = nextScreen(withdrawal, AepsSubmitReportActivity.class);
        // The report checks that the type is a withdrawal, the amount is 200 and the customer
        // balance that remains is Rs. 100.
        assertEquals("Cash Withdrawal", text(report, R.id.tt));
        assertEquals("200", text(report, R.id.wa));
        assertEquals("Rs. 100", text(report, R.id.ab));
        // The agent is credited the withdrawn amount: 25000.5 + 200 = 25200.5.
        assertEquals(25200.50, backend.store().memberById("1001").balance, 0.001);
    }

    @Test
    public void cancelledCaptureLetsTheWithdrawalBeRetried() {
        AepsCashWithdrawalActivity withdrawal = throughDeviceSetting(R.id.cw, AepsCashWithdrawalActivity.class);
        pickBank(withdrawal, R.id.aepsCw_bank, 1);
        type(withdrawal, R.id.aepsCw_mobile, "9123456780");
        type(withdrawal, R.id.aepsCw_aadhar, "345678901238");
        type(withdrawal, R.id.aepsCw_amount, "200");
        click(withdrawal, R.id.aepsCw_proceed);
        ShadowActivity.IntentForResult request = shadowOf(withdrawal).getNextStartedActivityForResult();
        // A cancelled capture returns no data intent, hence null.
        shadowOf(withdrawal).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // Checked without waiting: the button is usable right after the cancel, so the member can
        // capture again.
        assertTrue(withdrawal.proceedButton.isEnabled());
    }

    @Test
    public void enquiryRefusesShortMobileAndBadAadhaarBeforeCapture() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        // Opens the enquiry screen straight from the extras, skipping the device-setting screen
        // and the INFO exchange.
        AepsBalanceEnquiryActivity enquiry = Robolectric.buildActivity(AepsBalanceEnquiryActivity.class,
                new Intent(context(), AepsBalanceEnquiryActivity.class).putExtra("type", "be").putExtra("device", "morpho"))
                .setup().get();
        // A five-digit mobile is refused before any capture starts.
        type(enquiry, R.id.mobile, "98765");
        click(enquiry, R.id.proceed_btn);
        type(enquiry, R.id.mobile, "9876543210");
        // This number differs only in its last digit from the one accepted in the balance enquiry
        // test, and it is refused too.
        type(enquiry, R.id.aadhar, "234567890125");
        click(enquiry, R.id.proceed_btn);
        // Neither attempt started a CAPTURE intent, and the proceed label is unchanged.
        assertEquals(null, shadowOf(enquiry).getNextStartedActivityForResult());
        assertEquals("Proceed btn", text(enquiry, R.id.proceed_btn));
    }
}
