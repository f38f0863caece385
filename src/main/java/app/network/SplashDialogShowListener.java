/*
 * Colours the splash dialog's buttons once it is on screen, using the app's colour resources: the
 * positive button red and the negative button green. This has to run in onShow, because
 * AlertDialog.getButton only returns the buttons after the dialog is shown.
 */
package app.network;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.SplashScreen;

public final class SplashDialogShowListener implements DialogInterface.OnShowListener {

    public final SplashScreen splash;
    public final AlertDialog dialog;

    public SplashDialogShowListener(SplashScreen splash, AlertDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(splash.getResources().getColor(R.color.red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(splash.getResources().getColor(R.color.green));
    }
}
