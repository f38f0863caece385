/*
 * Handles a dialog button press for one of five screens, chosen by kind. Kind 0 submits the
 * approval request, 1 reopens the add-beneficiary screen, 2 asks for the MPIN, 3 restarts from the
 * splash screen, and any other value closes the splash screen. Each branch casts target to the
 * activity type its kind expects, so a mismatch throws ClassCastException. The button index passed
 * to onClick is ignored.
 */
package app.aeps.approval;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;
import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import util.ProgressHelper;
import util.VolleySingleton;

/**
 * Dialog button handler shared by several screens; {@code kind} selects which one it serves.
 */
public final class NavigationDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public NavigationDialogClickListener(final androidx.appcompat.app.AppCompatActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        androidx.appcompat.app.AppCompatActivity baseActivity = this.target;

        switch (this.kind) {
            case 0: {
                AepsApprovalRequestActivity activity = (AepsApprovalRequestActivity) baseActivity;
                // Progress shown here is closed by ApprovalResponseListener on a reply, or by
                // MemberDetailsResponseListener, used as the error listener, on failure.
                ProgressHelper.show(activity.progressDialog);
                Log.d("Beneficiary url","http://api.member-portal.example/api/Masters/Save_as_Req");
                Response.Listener<String> listener = new ApprovalResponseListener(activity);
                Response.ErrorListener errorListener = new MemberDetailsResponseListener(activity);
                // SaveAsRequest reads its headers and the member id from the session when Volley
                // sends it.
                Request<?> stringRequest = new SaveAsRequest(activity,listener,errorListener);
                // Same policy as the other requests: 30000 ms timeout, one retry, default backoff.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
                return;
            }

            case 1: {
                AddBeneficiaryActivity activity = (AddBeneficiaryActivity) baseActivity;
                // Starting a fresh instance and finishing this one gives the user an empty form.
                activity.startActivity(new Intent(activity.getContext(), AddBeneficiaryActivity.class));
                activity.finish();
                return;
            }

            case 2: {
                MobileRechargeActivity activity = (MobileRechargeActivity) baseActivity;
                ProgressHelper.hide(activity.progressDialog);
                long j = (long) 0.0d;
                if (((long) SystemClock.elapsedRealtime()) - j < 1000) {
                    return;
                }
                Intent intent = new Intent(activity.context, PasswordInputActivity.class);
                intent.putExtra("tvHead", "Enter Your MPIN");
                // The extras carry the heading text and key 0 for the input screen. The result
                // returns to this activity's onActivityResult with request code 11.
                intent.putExtra("key", 0);
                activity.startActivityForResult(intent, 11);
                return;
            }

            case 3: {
                ChangePasswordActivity activity = (ChangePasswordActivity) baseActivity;
                activity.startActivity(new Intent(activity.getContext(), SplashScreen.class));
                activity.finish();
                return;
            }

            default: {
                // Only finish is called, so this kind starts no other screen.
                Activity activity = (SplashScreen) baseActivity;
                activity.finish();
                return;
            }
        }
    }
}
