/*
 * Watches touches on the mobile number field and, when a finger lifts over the icon at its right
 * edge, asks the recharge screen to request contact permissions.
 */
package app.billing;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

public final class DrawableRightTouchListener implements View.OnTouchListener {
    public final MobileRechargeActivity activity;

    public DrawableRightTouchListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    // tap released on the right-hand drawable of mobileField
    @Override public boolean onTouch(View v, MotionEvent event) {
        MobileRechargeActivity a = activity;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon region begins where the right padding starts, that is, at the field's right
            // edge minus its total right padding.
            if (event.getRawX() >= (a.mobileField.getRight() - a.mobileField.getTotalPaddingRight())) {
                // Only API 23 and later ask, since runtime permissions began there; older devices
                // do nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) a.requestContactPermissions();
            }
        }
        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }
}
