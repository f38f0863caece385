package testsupport;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** Seeds the "BANK" preferences as the member password login (app/kyc/listeners/MemberLoginResponseListener) leaves them. */
public final class MemberSession {

    private MemberSession() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BANK", Context.MODE_PRIVATE);
    }

    /** Logs in member 1001 (Asha Verma, data.json) with KYC done. */
    public static void loginAsha() {
        login("1001", "MEM1001", "Asha Verma", "gauth-member-1001", 1);
    }

    public static void login(String memberId, String code, String name, String token, int kycDone) {
        prefs().edit()
                .putBoolean("login_status", true)
                .putInt("login_type", 1)
                .putString("login_id", memberId)
                .putString("member_id", memberId)
                .putString("member_code", code)
                .putString("member_name", name)
                .putString("auth_name", token)
                .putString("branch_id", "1")
                .putInt("kyc_done", kycDone)
                .putInt("kyc_approved", kycDone)
                .commit();
    }
}
