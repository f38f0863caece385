package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.MainActivity;

import util.ProgressHelper;

/**
 * Error listener that dismisses the main screen's progress dialog when a request fails.
 */
public final class MainResponseListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the dialog is dismissed; the error itself is neither shown nor logged.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(activity.progressDialog);
    }
}
