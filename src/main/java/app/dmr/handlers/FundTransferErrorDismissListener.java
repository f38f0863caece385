/*
 * Error listener for FundTransferActivity requests that only dismisses the progress indicator and
 * ignores the VolleyError.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import util.ProgressHelper;

public final class FundTransferErrorDismissListener implements Response.ErrorListener {
    public final FundTransferActivity activity;

    public FundTransferErrorDismissListener(FundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No message is shown and no activity field is changed.
        ProgressHelper.dismiss(activity.contextRef);
    }
}
