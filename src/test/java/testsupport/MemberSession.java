/*
 * Writes a member's login state into the app's private "BANK" shared preferences so a test can
 * open screens as that member. signedIn writes the core keys, and logIn adds the profile keys
 * taken from a Store.Member. openHome runs logIn and then builds MainActivity, so the activity
 * reads preferences that are already complete.
 */
package testsupport;

import android.content.Context;
import android.content.SharedPreferences;

import backend.Store;

import com.dornevia.digitalservices.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A logged-in member: the "BANK" preferences as the member logins (and the home's member fetch) leave them. */
public final class MemberSession {

    private MemberSession() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BANK", Context.MODE_PRIVATE);
    }

    /**
     * Only the keys the password login (app/kyc/listeners/MemberLoginResponseListener) writes before the member home
     * fetches the rest, for tests that check the home or splash screen fill them in.
     */
    public static void signedIn(String memberId, String token, int kycDone) {
        // The same memberId goes into both login_id and member_id, and login_type is always 1.
        // commit is synchronous, unlike apply, so the keys are stored before the caller builds an
        // activity that reads them.
        prefs().edit()
                .putBoolean("login_status", true)
                .putInt("login_type", 1)
                .putString("login_id", memberId)
                .putString("member_id", memberId)
                .putString("auth_name", token)
                .putInt("kyc_done", kycDone)
                .commit();
    }

    /** Seeds every key the member logins leave, from the member's entry in the store. */
    public static void logIn(Context context, Store.Member m) {
        logIn(context, m, m.authToken);
    }

    /** The same session with another token (e.g. an expired one). */
    public static void logIn(Context context, Store.Member m, String token) {
        // Mode 0 is MODE_PRIVATE and the file name is again "BANK", so these keys join the ones
        // signedIn wrote. Numeric fields are turned into strings, so an id of 42 is stored as
        // "42", and user_id repeats the member code.
        signedIn(String.valueOf(m.id), token, m.kycDone);
        context.getSharedPreferences("BANK", 0).edit()
                .putString("member_name", m.name)
                .putString("member_code", m.code)
                .putString("user_id", m.code)
                .putString("member_phone", m.mobile)
                .putString("branch_id", String.valueOf(m.branchId))
                .putInt("kyc_approved", m.kycApproved)
                .putString("aeps_approved", m.aepsApproved)
                .commit();
    }

    /** Logs the member in and opens the member home. */
    public static MainActivity openHome(Context context, Store.Member m) {
        return openHome(context, m, m.authToken);
    }

    public static MainActivity openHome(Context context, Store.Member m, String token) {
        logIn(context, m, token);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // home screen's startup code reads the preferences seeded just above.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
