package app.handlers;

import a2.r_2;
import a2.w_2;

import com.dornevia.digitalservices.MainActivity;

import progress.ProgressHelper;

/**
 * Error listener that dismisses the main screen's progress dialog when a request fails.
 */
public final class MainResponseListener implements r_2.a_2 {
    public final MainActivity activity;

    public MainResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the dialog is dismissed; the error itself is neither shown nor logged.
     */
    @Override
    public final void c(w_2 error) {
        ProgressHelper.dismiss(activity.progressDialog);
    }
}
