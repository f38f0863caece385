/*
 * Click listener holding an integer mode set at construction, with shared instances preset to
 * modes 0 and 1; onClick never reads the mode.
 */
package app.kyc.listeners;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public static final ActivityClickListener TRANSACTION_PASSWORD_RESET = new ActivityClickListener(0);
    public static final ActivityClickListener CHANGE_PASSWORD = new ActivityClickListener(1);
    public final int mode;

    public ActivityClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View it) {
        // Clicks are ignored in every mode.
    }
}
