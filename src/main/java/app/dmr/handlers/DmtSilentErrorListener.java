/*
 * Handles DMT request failures silently: the progress indicator is dismissed and nothing is shown
 * to the user.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

public final class DmtSilentErrorListener implements Response.ErrorListener {
    public final DmtFundTransferActivity activity;

    public DmtSilentErrorListener(DmtFundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing reads error, so the cause of the failure is dropped here.
        ProgressHelper.dismiss(activity.contextRef);
    }
}
