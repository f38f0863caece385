/*
 * Static getters and setters over one private SharedPreferences file that holds session, member,
 * branch, employee and login values. Missing strings read back as an empty string and missing ints
 * as 0, and every write is committed with apply. Many public methods are aliases that delegate to
 * one underlying getter or setter, so several names read or write the same key. The password is
 * stored only as a salted PBKDF2 hash.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class SessionHelper {

    /**
     * Every key below lives in this one preferences file, so clearing it removes all stored values
     * at once.
     */
    private static final String PREFS_NAME = "BANK";

    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_ID = "login_id";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_MEMBER_NAME = "member_name";
    private static final String KEY_MEMBER_CODE = "member_code";
    private static final String KEY_BRANCH_ID = "branch_id";
    private static final String KEY_BRANCH_NAME = "branch_name";
    private static final String KEY_AUTH_NAME = "auth_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PROFILE_IMAGE = "profile_image";
    private static final String KEY_KYC_DONE = "kyc_done";
    private static final String KEY_KYC_APPROVED = "kyc_approved";
    private static final String KEY_AEPS_USER = "aeps_user";
    private static final String KEY_AEPS_PIN = "aeps_pin";
    private static final String KEY_EMPLOYEE_ID = "employee_id";
    private static final String KEY_EMPLOYEE_NAME = "employee_name";
    private static final String KEY_EMPLOYEE_CODE = "employee_code";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SECURITY_PIN = "security_pin";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_BANK_ID = "bank_id";
    private static final String KEY_FILE_NAME = "file_name";

    private SessionHelper() {
    }

    /**
     * The preferences are looked up on each call; Android returns the same instance for the same
     * name within a process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, and it
        // reports no success or failure.
        prefs(context).edit().putString(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static String getString(Context context, String key) {
        // A key that was never saved reads as an empty string, never null, which callers such as
        // request URLs then use as they are.
        return prefs(context).getString(key, "");
    }

    // Session lifecycle

    public static void clearSession(Context context) {
        // Removes every stored key, including the password hash and the passcode.
        prefs(context).edit().clear().apply();
    }

    /**
     * resetSession, startSession and logout all just clear the file, so a new session starts from
     * empty preferences.
     */
    public static void resetSession(Context context) {
        clearSession(context);
    }

    public static void startSession(Context context) {
        clearSession(context);
    }

    public static void logout(Context context) {
        clearSession(context);
    }

    // Login state

    public static void saveLoginStatus(Context context, int value) {
        // Only 1 is stored as true; any other value is stored as false. No method in this class
        // reads this key back.
        prefs(context).edit().putBoolean(KEY_LOGIN_STATUS, value == 1).apply();
    }

    public static void setLoggedIn(Context context, int value) {
        saveLoginStatus(context, value);
    }

    public static void saveLoginType(Context context, int type) {
        putInt(context, KEY_LOGIN_TYPE, type);
    }

    public static int getLoginType(Context context) {
        // Returns 0 when no login type has been saved; getLoginAs and getUserType return the same
        // value.
        return prefs(context).getInt(KEY_LOGIN_TYPE, 0);
    }

    public static int getLoginAs(Context context) {
        return getLoginType(context);
    }

    public static int getUserType(Context context) {
        return getLoginType(context);
    }

    public static void saveLoginId(Context context, String loginId) {
        putString(context, KEY_LOGIN_ID, loginId);
    }

    public static String getLoginId(Context context) {
        return getString(context, KEY_LOGIN_ID);
    }

    public static String getAlternateLoginId(Context context) {
        return getLoginId(context);
    }

    /**
     * saveAuth, saveAuthToken and saveGAuth all write the same key, so the last call wins.
     */
    public static void saveAuth(Context context, String auth) {
        putString(context, KEY_AUTH_NAME, auth);
    }

    public static void saveAuthToken(Context context, String auth) {
        saveAuth(context, auth);
    }

    public static void saveGAuth(Context context, String auth) {
        saveAuth(context, auth);
    }

    public static String getAuthName(Context context) {
        return getString(context, KEY_AUTH_NAME);
    }

    public static String getHeaderAuthName(Context context) {
        return getAuthName(context);
    }

    public static void savePassword(Context context, String password) {
        // A new random salt is drawn on each call, so saving the same password twice stores two
        // different strings. No method in this class reads the value back.
        putString(context, KEY_PASSWORD, passwordHash(password));
    }

    /** "salt:hash" (Base64) of PBKDF2-HMAC-SHA256 over the password; the password itself is not kept. */
    private static String passwordHash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations give a 256-bit result. The 16-byte salt becomes 24 Base64
            // characters and the 32-byte hash 44 characters, so the stored string is 24 + 1 + 44 =
            // 69 characters long.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Fails with an unchecked exception if the key-derivation algorithm is unavailable,
            // and the exception travels out of savePassword.
            throw new IllegalStateException(e);
        }
    }

    public static void saveProfileImage(Context context, String image) {
        putString(context, KEY_PROFILE_IMAGE, image);
    }

    // Member

    public static void saveMemberId(Context context, String memberId) {
        putString(context, KEY_MEMBER_ID, memberId);
    }

    public static String getMemberId(Context context) {
        return getString(context, KEY_MEMBER_ID);
    }

    public static void saveMemberName(Context context, String name) {
        putString(context, KEY_MEMBER_NAME, name);
    }

    public static void setMemberName(Context context, String name) {
        saveMemberName(context, name);
    }

    public static String getMemberName(Context context) {
        return getString(context, KEY_MEMBER_NAME);
    }

    public static void saveMemberCode(Context context, String code) {
        putString(context, KEY_MEMBER_CODE, code);
    }

    public static void setMemberCode(Context context, String code) {
        saveMemberCode(context, code);
    }

    public static String getMemberCode(Context context) {
        return getString(context, KEY_MEMBER_CODE);
    }

    /**
     * No setter for this key exists in this class; the value is empty until something else writes
     * it. It appears as UserId in the plan series request.
     */
    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID);
    }

    /**
     * KYC flags are stored as ints, with matching save and set aliases and no getter here.
     */
    public static void saveKycDone(Context context, int value) {
        putInt(context, KEY_KYC_DONE, value);
    }

    public static void setKycDone(Context context, int value) {
        saveKycDone(context, value);
    }

    public static void saveKycApproved(Context context, int value) {
        putInt(context, KEY_KYC_APPROVED, value);
    }

    public static void setKycApproved(Context context, int value) {
        saveKycApproved(context, value);
    }

    public static void setAepsUser(Context context, String user) {
        putString(context, KEY_AEPS_USER, user);
    }

    /**
     * Reads the key written by setAepsUser, under a different name; getMerchantPin likewise reads
     * setAepsPin's key.
     */
    public static String getMerchantUserName(Context context) {
        return getString(context, KEY_AEPS_USER);
    }

    public static void setAepsPin(Context context, String pin) {
        putString(context, KEY_AEPS_PIN, pin);
    }

    public static String getMerchantPin(Context context) {
        return getString(context, KEY_AEPS_PIN);
    }

    /**
     * getBalance and getCurrentBalance read the same key, and nothing in this class writes it.
     */
    public static String getBalance(Context context) {
        return getString(context, KEY_BALANCE);
    }

    public static String getCurrentBalance(Context context) {
        return getBalance(context);
    }

    public static String getBankId(Context context) {
        return getString(context, KEY_BANK_ID);
    }

    // Branch

    public static void saveBranchId(Context context, String branchId) {
        putString(context, KEY_BRANCH_ID, branchId);
    }

    /**
     * Sent as the branch id in the RD series and save requests; getBranchCode returns this same
     * value.
     */
    public static String getBranchId(Context context) {
        return getString(context, KEY_BRANCH_ID);
    }

    public static String getBranchCode(Context context) {
        return getBranchId(context);
    }

    /**
     * Shown on the RD form; no setter for it exists in this class.
     */
    public static String getBranchName(Context context) {
        return getString(context, KEY_BRANCH_NAME);
    }

    // Employee

    public static String getEmployeeId(Context context) {
        return getString(context, KEY_EMPLOYEE_ID);
    }

    public static String getEmployeeName(Context context) {
        return getString(context, KEY_EMPLOYEE_NAME);
    }

    public static String getEmployeeCode(Context context) {
        return getString(context, KEY_EMPLOYEE_CODE);
    }

    public static String getFileName(Context context) {
        return getString(context, KEY_FILE_NAME);
    }

    // App passcode

    public static void savePassCode(Context context, String passCode) {
        // The passcode is stored as given; getPassCode and getPin both read it back.
        putString(context, KEY_SECURITY_PIN, passCode);
    }

    public static String getPassCode(Context context) {
        return getString(context, KEY_SECURITY_PIN);
    }

    public static String getPin(Context context) {
        return getPassCode(context);
    }
}
