// Stand-in for the In-App Update library (eu.dkaratzas.android.inapp.update), which no served registry has: only the
// members this app calls. It asks no app store: checkForAppUpdate() always finds no update available and only
// reports that to the handler, if one is set.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private final Activity activity;
    private final int requestCode;
    private boolean resumeUpdates = true;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private String snackBarMessage = "An update has just been downloaded.";
    private String snackBarAction = "RESTART";
    private InAppUpdateHandler handler;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager snackBarMessage(String snackBarMessage) {
        this.snackBarMessage = snackBarMessage;
        return this;
    }

    public InAppUpdateManager snackBarAction(String snackBarAction) {
        this.snackBarAction = snackBarAction;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Reports a single status with no update and never asks Google Play, where the library queries
     * Play's update service and may start the update flow. The mode, resumeUpdates and snackbar
     * settings therefore have no effect here.
     */
    public void checkForAppUpdate() {
        if (handler != null) {
            handler.onInAppUpdateStatus(new InAppUpdateStatus());
        }
    }

    /** Installs a downloaded update; no update is ever downloaded here, so there is nothing to install. */
    public void completeUpdate() {
    }
}
