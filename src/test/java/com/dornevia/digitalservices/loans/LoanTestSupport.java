package com.dornevia.digitalservices.loans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.digitalservices.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import session.SessionHelper;
import testsupport.AppTest;

/** Helpers of the loan and policy tests: a member session seeded as the member logins leave it, and list rows. */
public abstract class LoanTestSupport extends AppTest {

    /** Seeds the "BANK" preferences as app/kyc/listeners/MemberLoginResponseListener and the member login do, then opens home. */
    protected MainActivity loginHome(long memberId, String code, String name, String token) {
        try {
            // The real app gets Picasso's context from its PicassoProvider, which Robolectric does not start.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(context()).build());
        } catch (IllegalStateException alreadySet) {
            // kept from an earlier test
        }
        SessionHelper.saveMemberId(context(), String.valueOf(memberId));
        SessionHelper.saveMemberName(context(), name);
        SessionHelper.saveMemberCode(context(), code);
        SessionHelper.saveAuthToken(context(), token);
        SessionHelper.setLoggedIn(context(), 1);
        SessionHelper.saveBranchId(context(), "1");
        SessionHelper.saveLoginType(context(), 1);
        SessionHelper.saveLoginId(context(), String.valueOf(memberId));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected MainActivity loginAsha() {
        return loginHome(1001, "MEM1001", "Asha Verma", "gauth-member-1001");
    }

    /** The row view at a position of a recycler, laid out so its children are bound. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
