package testsupport;

import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the member tests: a logged-in member session (the "BANK" preferences as the login listeners leave them) and list rows. */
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

    /** Seeds the "BANK" preferences as login/MemberLoginResponseListener does after a password login of member 1001. */
    public static void logInAsha(Context context) {
        context.getSharedPreferences("BANK", 0).edit()
                .putString("member_id", "1001")
                .putString("member_name", "Asha Verma")
                .putString("branch_id", "1")
                .putString("user_id", "MEM1001")
                .putString("login_id", "MEM1001")
                .putInt("login_type", 1)
                .putString("auth_name", "gauth-member-1001")
                .putBoolean("login_status", true)
                .putString("aeps_approved", "1")
                .commit();
    }

    /** Seeds the same preferences for member 1002 (Ravi Patel), whose AEPS is not approved. */
    public static void logInRavi(Context context) {
        logInAsha(context);
        context.getSharedPreferences("BANK", 0).edit()
                .putString("member_id", "1002")
                .putString("member_name", "Ravi Patel")
                .putString("user_id", "MEM1002")
                .putString("login_id", "MEM1002")
                .putString("auth_name", "gauth-member-1002")
                .putString("aeps_approved", "0")
                .commit();
    }

    /** Lays the list out and returns the number of rows. */
    public static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of view id in row position of the list. */
    public static String rowText(RecyclerView list, int position, int id) {
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Clicks row position of the list. */
    public static void clickRow(RecyclerView list, int position, int id) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
