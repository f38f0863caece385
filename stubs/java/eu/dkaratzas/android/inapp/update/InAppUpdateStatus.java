// Stand-in for the In-App Update library's InAppUpdateStatus (eu.dkaratzas.android.inapp.update), which no served
// registry has: the status the stand-in InAppUpdateManager reports, which always says no update is available.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {

    public boolean isUpdateAvailable() {
        return false;
    }

    public boolean isDownloading() {
        return false;
    }

    public boolean isDownloaded() {
        return false;
    }
}
