/*
 * Writes and reads the app's "BANK" shared preferences and adjusts the Robolectric environment, so
 * screens under test start without permission prompts and with a package signature. Every method
 * works through the one application context, so a seed written before a screen opens is what that
 * screen reads.
 */
package com.dornevia.digitalservices.login;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Seeds the "BANK" preferences the way the app's login listeners leave them. */
final class Sessions {

    /**
     * The private constructor keeps this a holder of static helpers only.
     */
    private Sessions() {
    }

    /**
     * This returns the application context that the seeds write through and that get reads back
     * from.
     */
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** An employee logged in (login/LoginResponseListener). */
    static void employee() {
        // commit() finishes the write before it returns, so the seed is in place before any screen
        // is opened. A login_type of 2 is what sends the splash to the employee home in
        // SplashRouteTest.
        context().getSharedPreferences("BANK", 0).edit()
                .putInt("login_type", 2)
                .putString("employee_id", "501")
                .putString("employee_code", "EMP501")
                .putString("employee_name", "Kiran Desai")
                .putString("branch_id", "1")
                .putString("auth_name", "gauth-employee-501")
                .commit();
    }

    /** UserMobileRegisterActivity asks for RECEIVE_SMS on start unless it is granted. */
    static void grantSms() {
        // The permission is granted on the Robolectric application, so the check passes for the
        // screen that asks.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECEIVE_SMS");
    }

    /** Main2Activity asks for READ_EXTERNAL_STORAGE on start unless it is granted. */
    static void grantStorage() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The installed app is signed; Robolectric's package entry has no signature (OtpValidation hashes it). */
    static void signApp() {
        // The mutable package entry is fetched so that its signatures field can be set in place.
        android.content.pm.PackageInfo info = org.robolectric.Shadows.shadowOf(context().getPackageManager())
                .getInternalMutablePackageInfo(context().getPackageName());
        // A single signature is attached so that the hashing in OtpValidation has something to
        // read.
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {0x30, 0x01, 0x02})};
    }

    static String get(String key) {
        // Reading through getAll() instead of getString() also returns int entries such as
        // login_type, where getString() would throw ClassCastException. String.valueOf turns them
        // into text, so 2 becomes "2", and an absent key returns null.
        Object v = context().getSharedPreferences("BANK", 0).getAll().get(key);
        return v == null ? null : String.valueOf(v);
    }
}
