/*
 * Error listener for the send money screen. It hides the progress indicator and toasts the error's
 * string form, using the activity's self reference as the context.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.SendMoneyAlterActivity;

import util.ProgressHelper;

public final class SendMoneyErrorListener implements com.android.volley.Response.ErrorListener  {

    public final SendMoneyAlterActivity activity;

    public SendMoneyErrorListener(SendMoneyAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hideProgress(activity.activityContext);
        Toast.makeText(
                activity.self,
                "" + error,
                Toast.LENGTH_SHORT
        ).show();
    }
}
