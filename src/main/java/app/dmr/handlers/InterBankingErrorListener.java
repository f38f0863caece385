/*
 * For any failed inter-bank request, dismisses the progress indicator and shows a generic "Network
 * Error" toast.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.InterBankingTransferActivity;
import util.ProgressHelper;

public final class InterBankingErrorListener implements Response.ErrorListener {
    public final InterBankingTransferActivity activity;

    public InterBankingErrorListener(InterBankingTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        ProgressHelper.dismiss(activity.contextRef);
        // The toast text is fixed, so server errors and timeouts look the same to the user.
        Toast.makeText(activity.activityRef, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
