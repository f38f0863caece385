/*
 * Serves both as a material dialog button handler that leaves the recharge screen for the main
 * screen and as a Volley error callback that only closes the progress indicator.
 */
package app.billing;

import android.content.Intent;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

public final class NavigateHomeListener implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener, com.android.volley.Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public NavigateHomeListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    // close the dialog and return to the main screen
    @Override public void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
        MobileRechargeActivity a = activity;
        dialogInterface.dismiss();
        Intent newInt = new Intent(a.activity, MainActivity.class);
        a.startActivity(newInt);
        // Finishing the recharge screen after starting the main one keeps Back from returning to
        // it.
        a.finish();
    }

    // network error
    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        MobileRechargeActivity a = activity;
        ProgressHelper.dismiss(a.rootActivity);
    }
}
