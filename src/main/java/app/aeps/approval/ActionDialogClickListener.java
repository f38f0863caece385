/*
 * Handles a dialog button press for one of three screens, chosen by kind. Kind 0 restarts from the
 * splash screen, kind 1 opens the recharge confirmation page, and any other value starts a member
 * validation request for the change-password screen. Each branch casts target to the activity type
 * its kind expects, so a mismatch throws ClassCastException. The listener keeps no state beyond
 * its two final fields, so one instance can serve repeated clicks.
 */
package app.aeps.approval;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.loan.ReportResponseListener;
import app.network.ChangePasswordListener;
import app.network.ValidateMemberRequest;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.reports.ConfirmationPageActivity;

import util.ProgressHelper;
import util.VolleySingleton;

/**
 * Dialog button handler shared by several screens; {@code kind} selects which one it serves.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 goes to the change-password
     * branch.
     */
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public ActionDialogClickListener(final androidx.appcompat.app.AppCompatActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        androidx.appcompat.app.AppCompatActivity baseActivity = this.target;

        // The button index i is ignored, so every button this listener is attached to acts the
        // same.
        switch (this.kind) {
            case 0: {
                AepsApprovalRequestActivity activity = (AepsApprovalRequestActivity) baseActivity;
                Intent intent = new Intent(activity.context, SplashScreen.class);
                activity.startActivity(intent);
                // Finishing removes the approval screen, so back navigation does not return to it.
                activity.finish();
                return;
            }

            case 1: {
                MobileRechargeActivity activity = (MobileRechargeActivity) baseActivity;
                Intent intent = new Intent(activity.context, ConfirmationPageActivity.class);
                // Confirmation always reports code "200" here. The amount is the trimmed text of
                // the amount field, e.g. " 150 " becomes "150".
                intent.putExtra("code", "200");
                intent.putExtra("amount", activity.etAmount.getText().toString().trim());
                activity.startActivity(intent);
                activity.finish();
                return;
            }

            default: {
                ChangePasswordActivity activity = (ChangePasswordActivity) baseActivity;
                // Progress is shown and the form hidden before the request is queued; the
                // listeners built below receive the outcome.
                ProgressHelper.show(activity.getActivity());
                activity.getLinearCP().setVisibility(View.GONE);

                ChangePasswordListener listener = new ChangePasswordListener(activity);
                ReportResponseListener errorListener = new ReportResponseListener(activity, 3);

                Request<?> stringRequest = new ValidateMemberRequest(activity, listener, errorListener);
                // 30000 ms timeout with one retry and Volley's default backoff multiplier.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(activity.getContext()).addToRequestQueue(stringRequest);
                return;
            }
        }
    }
}
