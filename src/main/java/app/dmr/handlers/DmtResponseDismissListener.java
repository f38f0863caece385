/*
 * Dismisses DmtFundTransferActivity's progress indicator when a request fails; the error itself is
 * neither shown nor logged.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

public final class DmtResponseDismissListener implements Response.ErrorListener {
    public final DmtFundTransferActivity activity;

    public DmtResponseDismissListener(DmtFundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the same dismiss call through contextRef that the response listeners make on
        // success.
        ProgressHelper.dismiss(activity.contextRef);
    }
}
