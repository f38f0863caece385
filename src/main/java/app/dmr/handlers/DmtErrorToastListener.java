/*
 * Handles a failed DMT request by dismissing progress and showing the error's text in a short
 * toast.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

public final class DmtErrorToastListener implements Response.ErrorListener {
    public final DmtFundTransferActivity activity;

    public DmtErrorToastListener(DmtFundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(activity.contextRef);
        // String concatenation calls the VolleyError's toString, so the toast shows its class name
        // and any message.
        Toast.makeText(activity.activityRef, "Error : "+error, Toast.LENGTH_SHORT).show();
    }
}
