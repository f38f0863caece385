/*
 * Click handler whose branch is chosen by an integer mode fixed at construction. Two shared
 * instances are provided, one for the password-reset screen and one for the top-up wallet report
 * screen.
 */
package app.kyc.listeners;

import android.view.View;

import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

public final class ModeClickListener implements View.OnClickListener{
    public static final ModeClickListener PASSWORD_RESET = new ModeClickListener(0) ;
    public static final ModeClickListener TOP_UP_WALLET = new ModeClickListener(1) ;

    /**
     * 0 selects the password-reset branch. Every other value falls to the default branch, so mode
     * 5 behaves like TOP_UP_WALLET.
     */
    public final int mode ;

    public ModeClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // each mode only reads a static field; the click has no other effect
        switch (mode) {
            case 0 :
                int code = PasswordResetInputActivity.DEFAULT_KEY ;
                break;
            default:
                int value = TopUpWalletReportActivity.DEFAULT_VALUE ;
                break;
        }
    }
}
