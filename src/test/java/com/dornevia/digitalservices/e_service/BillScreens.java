package com.dornevia.digitalservices.e_service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.digitalservices.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the recharge and bill tests: a logged-in member session and taps on list rows. */
public final class BillScreens {

    private BillScreens() {
    }

    /** Seeds the "BANK" prefs as the member login listeners do (plus login type/id) and opens the member home. */
    public static MainActivity home(Context context, String memberId, String name, String code, String token) {
        context.getSharedPreferences("BANK", 0).edit().clear()
                .putString("member_id", memberId).putString("member_name", name).putString("member_code", code)
                .putString("auth_name", token).putBoolean("login_status", true).putInt("login_type", 1)
                .putString("login_id", memberId).putString("branch_id", "1").putString("member_phone", "9876543210")
                .commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lets HttpsURLConnection accept the stand-in's key for the outside recharge API's host (api.rechapi.com), which
     * the backend answers like its own *.example hosts; the backend's stop() puts the earlier verifier back.
     */
    public static void acceptRechargeApiHost() {
        final HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) ->
                host.equalsIgnoreCase("api.rechapi.com") || previous.verify(host, session));
    }

    /** Lays the list out and taps the row (or the view with id inside it when id != 0). */
    public static void tapRow(RecyclerView list, int position, int id) {
        assertNotNull("list", list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        View target = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the latest dialog shows this text in one of its views. */
    public static boolean dialogShows(String wanted) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), wanted);
    }

    private static boolean shows(View view, String wanted) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(wanted)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
