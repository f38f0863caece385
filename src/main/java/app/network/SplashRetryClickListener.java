/*
 * Click handler that calls completeUpdate on the SplashScreen's updateManager; the clicked view is
 * ignored, so it can be attached to any view.
 */
package app.network;

import android.view.View;

import com.dornevia.digitalservices.member_activities.SplashScreen;

public final class SplashRetryClickListener implements View.OnClickListener {
    public final SplashScreen screen;

    public SplashRetryClickListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.updateManager.completeUpdate();
    }
}
