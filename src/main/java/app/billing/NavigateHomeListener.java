package app.billing;

import android.content.Intent;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import util.ProgressHelper;

public final class NavigateHomeListener implements k8.c_2.a_2, a2.r_2.a_2 {
    public final MobileRechargeActivity activity;

    public NavigateHomeListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    // close the dialog and return to the main screen
    @Override public void a(l8.a_2 result) {
        MobileRechargeActivity a = activity;
        ((k8.c_2) result).a();
        Intent newInt = new Intent(a.activity, MainActivity.class);
        // Calling finish after startActivity removes this screen, so Back from the main screen
        // does not return here.
        a.startActivity(newInt);
        a.finish();
    }

    // network error
    @Override public void c(a2.w_2 error) {
        // Network errors only close the progress indicator; nothing is shown to the user.
        MobileRechargeActivity a = activity;
        ProgressHelper.dismiss(a.rootActivity);
    }
}
