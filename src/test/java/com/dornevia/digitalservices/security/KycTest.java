/*
 * Tests KYC for member 1002, whom the splash screen sends to registration rather than home. Before
 * each test, loginRavi grants storage reading and logs the member in. fillForm types the identity
 * fields and answers three image picks through Pickers. The main test follows registration, then
 * the bank-account screen, then the QR screen, and polls the store's kycDone and bankAccount
 * flags. The other tests check that a missing image, a PAN or Aadhar already held by another
 * member, and a short IFSC are all refused.
 */
package com.dornevia.digitalservices.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.RadioButton;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.KycBankAccount;
import com.dornevia.digitalservices.kyc.KycQrCodeActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;

/** KYC: a member without KYC is sent to registration at start (three document images), then the bank-account step and the QR step. */
@RunWith(RobolectricTestRunner.class)
public class KycTest extends AppTest {

    @Before
    public void loginRavi() {
        // The permission is granted on the application's shadow, so every activity the test builds
        // afterwards sees it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MemberSession.logIn(context(), backend.store().memberById("1002"));
    }

    /**
     * Each image click is followed at once by the answer to the pick it asked for; the labels pan,
     * aadhar_front and aadhar_back say which document image is supplied.
     */
    private static void fillForm(KycRegistrationActivity kyc, String pan) {
        type(kyc, R.id.kycRegistration_name, "Ravi Patel");
        type(kyc, R.id.kycRegistration_fatherName, "Mahesh Patel");
        ((RadioButton) kyc.findViewById(R.id.kycRegistration_male)).setChecked(true);
        type(kyc, R.id.kycRegistration_pan, pan);
        type(kyc, R.id.kycRegistration_aadhar, "999933334444");
        click(kyc, R.id.kycRegistration_panImage);
        Pickers.answerImagePick(kyc, "pan");
        click(kyc, R.id.kycRegistration_aadharFrontImage);
        Pickers.answerImagePick(kyc, "aadhar_front");
        click(kyc, R.id.kycRegistration_aadharBackImage);
        Pickers.answerImagePick(kyc, "aadhar_back");
    }

    @Test
    public void kycFromStartThenBankAccountThenQr() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Six seconds of looper time let the splash timer fire, and because this member has no
        // KYC, it routes to registration.
        advance(Duration.ofSeconds(6));
        KycRegistrationActivity kyc = next(splash, KycRegistrationActivity.class);
        fillForm(kyc, "PQRSX5678K");
        click(kyc, R.id.kycRegistration_submit);
        // The store's member object is kept and polled, so the waits see kycDone and bankAccount
        // change as the backend handles each submission.
        Store.Member ravi = backend.store().memberById("1002");
        waitUntil(() -> ravi.kycDone == 1);
        waitUntil(() -> "KYC submitted successfully".equals(messageOrNull()));
        Dialogs.clickPositive();
        // After the success dialog, registration leads to the home screen, where the bank-account
        // step starts.
        MainActivity home = next(kyc, MainActivity.class);

        click(home, R.id.main_kyc_bank_account);
        KycBankAccount bank = next(home, KycBankAccount.class);
        type(bank, R.id.kycBank_holderName, "Ravi Patel");
        type(bank, R.id.kycBank_accountNumber, "123456789012");
        type(bank, R.id.kycBank_ifsc, "SBIN0001234");
        click(bank, R.id.kycBank_submit);
        waitUntil(() -> ravi.bankAccount == 1);
        waitUntil(() -> "Bank account saved".equals(messageOrNull()));
        Dialogs.clickPositive();
        KycQrCodeActivity qr = next(bank, KycQrCodeActivity.class);
        // A non-null drawable shows that the QR screen set its image once the bank step finished.
        assertNotNull(qr.qrImage.getDrawable());
    }

    @Test
    public void missingImageAndPanOfAnotherMemberAreRefused() {
        // The registration screen is built directly here, without the splash, and no document
        // image has been picked yet.
        KycRegistrationActivity kyc = Robolectric.buildActivity(KycRegistrationActivity.class).setup().get();
        type(kyc, R.id.kycRegistration_name, "Ravi Patel");
        type(kyc, R.id.kycRegistration_fatherName, "Mahesh Patel");
        ((RadioButton) kyc.findViewById(R.id.kycRegistration_male)).setChecked(true);
        type(kyc, R.id.kycRegistration_pan, "PQRSX5678K");
        type(kyc, R.id.kycRegistration_aadhar, "999933334444");
        click(kyc, R.id.kycRegistration_submit);
        // The missing PAN image is refused with a toast before any request is sent, so the toast
        // is read at once without waiting.
        assertEquals("PAN Image Required", ShadowToast.getTextOfLatestToast());

        // This time all three images are picked, so the form passes the screen's own checks and
        // the refusal comes from the backend as a dialog, with kycDone left at 0.
        fillForm(kyc, "ABCDE1234F");
        click(kyc, R.id.kycRegistration_submit);
        waitUntil(() -> "PAN or Aadhar already registered with another member".equals(messageOrNull()));
        assertEquals(0, backend.store().memberById("1002").kycDone);
    }

    @Test
    public void bankAccountNeedsElevenCharacterIfsc() {
        KycBankAccount bank = Robolectric.buildActivity(KycBankAccount.class).setup().get();
        type(bank, R.id.kycBank_holderName, "Ravi Patel");
        type(bank, R.id.kycBank_accountNumber, "123456789012");
        // SBIN01 has six characters, while the screen accepts only an eleven-character IFSC, so
        // the submission stops at a toast.
        type(bank, R.id.kycBank_ifsc, "SBIN01");
        click(bank, R.id.kycBank_submit);
        assertEquals("Valid IFSC Code Required", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("SubmitUserRegistration_aadharBackImage").isEmpty());
    }

    /**
     * Returns null instead of failing while no dialog or message view exists, so it can be polled
     * inside waitUntil.
     */
    private static String messageOrNull() {
        try {
            return Dialogs.message();
        } catch (AssertionError e) {
            return null;
        }
    }
}
