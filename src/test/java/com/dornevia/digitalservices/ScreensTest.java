/*
 * Smoke-tests every Activity listed in the manifest under Robolectric. screens pulls the class
 * names out of the manifest text, and each one gets an Intent filled from the extras table. A
 * member or employee session is set according to the package, then the Activity is built, set up
 * and given main-looper time. Every exception is collected rather than thrown, so one broken
 * screen does not hide the others, and the single assertion at the end lists them all.
 */
package com.dornevia.digitalservices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;

/** Every Activity of the manifest inflates its layout and finds the views it looks up, with the extras its starters pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // These runtime permissions are granted up front so screens that check them at start see
        // them as held.
        shadowOf((android.app.Application) context()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECEIVE_SMS", "android.permission.CAMERA", "android.permission.READ_CONTACTS");
        // OtpValidation hashes the app's signature; Robolectric's package entry has none.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {0x30, 0x01, 0x02})};
        // These four payloads are fetched once and reused by every row that names them, so screens
        // that share a kind of detail receive identical JSON.
        String rd = table("GetPolicyDetail?PolicyCode=RD1001&PolicyTypeId=2&BranchId=1");
        String dd = table("GetDdDetail?PolicyCode=DD1001");
        String loan = table("GetLoanDetail?PolicyCode=LN1001");
        String t2 = table("GetLoanWoEMIDetail?PolicyCode=LW1002");
        // Each row is a simple class name followed by extra key and value pairs. A value that
        // starts with # is put as an int, and any other value as a String.
        String[][] extras = {
                {"AepsBalanceEnquiryActivity", "type", "be", "device", "morpho"},
                {"AepsCashWithdrawalActivity", "type", "cw", "device", "morpho"},
                {"AepsSubmitReportActivity", "type", "Balance Enquiry", "tt", "BE", "mobile", "9876543210",
                        "aadhar", "123412341234", "bankname", "State Bank", "device", "morpho", "iino", "607094", "data", "{\"TransactionId\":\"T1\",\"balanceAmount\":\"1500\","
                        + "\"transactionStatus\":\"Success\",\"details\":{\"data\":{\"bankRRN\":\"R1\","
                        + "\"merchantTxnId\":\"M1\",\"fpTransactionId\":\"F1\"}}}"},
                {"OperatorPlansActivity", "json", "{\"status\":\"1\",\"records\":{\"TOPUP\":[{\"rs\":\"10\",\"desc\":\"Talktime\",\"validity\":\"NA\"}]}}"},
                {"Print", "title", "Balance Enquiry", "data", "<tr><td>Agent Id</td><td>9000000000</td></tr>"},
                {"BeneficiaryViewActivity", "cid", "9876543210"},
                {"FundTransferActivity", "keyName", "IMPS"},
                {"InterBankingTransferActivity", "receiver_account", "9812345670",
                        "response", "{\"Table\":[{\"MemberName\":\"Ravi Patel\"}]}"},
                {"MoneyTransferReceiptActivity", "json", "{\"success\":\"true\",\"status\":\"1\",\"Message\":\"Done\","
                        + "\"data\":\"{\\\"Amount\\\":\\\"100\\\",\\\"TxnID\\\":\\\"T1\\\"}\"}"},
                {"SendMoneyAlterActivity", "id", "#2"},
                {"DthRechargeActivity", "id", "#8", "name", "DTH"},
                {"ElectricityPaymentActivity", "id", "#4", "name", "Electricity"},
                {"MobileRechargeActivity", "id", "#1", "name", "Mobile"},
                {"DD_RD_Collection", "title", "RD Installments", "json", rd},
                {"DdCollection", "title", "DD Installments", "json", dd},
                {"LoanCollection", "title", "Loan Installments", "json", loan},
                {"Type2EmiCollection", "title", "Type 2 EMI", "json", t2},
                {"DepositMoneyActivity", "sid", "#5001", "san", "SB100100001"},
                {"PolicyCodeActivity", "type", "#0", "typeN", "policy"},
                {"PayPolicyCodeActivity", "type", "#0", "typeN", "policy", "intent", "#1"},
                {"LoanSchedulePaymentActivity", "code", "LN1001"},
                {"MemberPolicyPayActivity", "title", "Loan Installments", "json", loan},
                {"MemberPolicyPayNoEmiActivity", "title", "Loan Without EMI Installments", "json", t2},
                {"Pay_DD_RD_Activity", "title", "RD Installments", "json", rd},
                {"Pay_Loan_Activity", "title", "Loan Installments", "json", loan},
                {"Pay_Type2Emi_Activity", "title", "Type 2 EMI", "json", t2},
                {"OtpValidation", "userPhone", "9876543210"},
                {"PasswordInputActivity", "tvHead", "Enter Your MPIN", "key", "#0"},
                {"PasswordResetInputActivity", "tvHead", "Enter One time password", "pass", "654321", "key", "#1"},
                {"TransactionPasswordResetActivity", "keyName", "reset"},
                {"LoanDetails", "lcode", "LN1001"},
                {"Policy_Details", "pcode", "RD1001", "pid", "401", "tag", "rd"},
                {"Policy_List", "type", "rd", "title", "Recurring Deposit"},
                {"RechargeActivity", "type", "#1"},
                {"ConfirmationPageActivity", "code", "200", "amount", "250"},
                {"WalletBalanceActivity", "balance", "500", "title", "Wallet"},
        };
        List<String> failures = new ArrayList<>();
        for (String name : screens()) {
            Intent intent = new Intent().setClassName(context(), name);
            for (String[] row : extras) {
                // The leading dot makes this a whole simple-name match, so the row for Print does
                // not also fill an Activity whose name merely ends in Print.
                if (name.endsWith("." + row[0])) {
                    for (int i = 1; i < row.length; i += 2) {
                        // Example: "#8" loses its # and is put as the int 8, while "9876543210"
                        // has no # and stays a String, which keeps it from overflowing an int.
                        if (row[i + 1].startsWith("#")) {
                            intent.putExtra(row[i], Integer.parseInt(row[i + 1].substring(1)));
                        } else {
                            intent.putExtra(row[i], row[i + 1]);
                        }
                    }
                }
            }
            // Screens in the employee package get an employee session; all others get member 1001
            // logged in before each build.
            if (name.contains(".employee_activities.")) {
                employee();
            } else {
                MemberSession.logIn(context(), backend.store().memberById("1001"));
            }
            try {
                // asSubclass turns a manifest entry that is not an Activity into a
                // ClassCastException, which lands in failures like any other error.
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Robolectric.buildActivity(type, intent).setup();
                // Ten rounds of idling with short real sleeps let work started off the main thread
                // post its results back, and the last idle runs whatever those rounds posted.
                for (int i = 0; i < 10; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(30);
                }
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Throwable is caught rather than only Exception, so Errors such as
                // NoClassDefFoundError or a failed assertion inside a screen are recorded too.
                failures.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The Activities the manifest declares. */
    private static List<String> screens() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder that holds src.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        // Only tags whose first attribute is android:name match. Names are used unchanged, so each
        // must be a fully qualified class name for Class.forName to load it.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** The rows the backend answers a policy or loan detail with, as the code screens hand them on. */
    private static String table(String query) throws Exception {
        try (InputStream in = new URL("http://service.example/android.asmx/" + query).openStream()) {
            // Only the "Table" array of the reply is kept, re-serialised as a String so it can go
            // into an Intent extra.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("Table").toString();
        }
    }

    /** An employee logged in (login/LoginResponseListener). */
    private static void employee() {
        // Mode 0 is private mode, and commit writes synchronously, so the values are in place
        // before the next Activity is built.
        context().getSharedPreferences("BANK", 0).edit()
                .putInt("login_type", 2)
                .putString("employee_id", "501")
                .putString("employee_code", "EMP501")
                .putString("employee_name", "Kiran Desai")
                .putString("branch_id", "1")
                .putString("auth_name", "gauth-employee-501")
                .commit();
    }
}
