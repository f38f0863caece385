/*
 * Dismisses FundTransferActivity's progress indicator when a request fails, with no toast and no
 * use of the error.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import util.ProgressHelper;

public final class FundTransferProgressDismissListener implements Response.ErrorListener {
    public final FundTransferActivity activity;

    public FundTransferProgressDismissListener(FundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Makes the same call as FundTransferErrorDismissListener, through contextRef.
        ProgressHelper.dismiss(activity.contextRef);
    }
}
