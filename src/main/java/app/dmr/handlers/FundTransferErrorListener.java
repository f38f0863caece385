/*
 * Error listener for the saving account lookup on the fund transfer screen. It hides progress,
 * then either calls fetchSavingAccount again or, once retryCount reaches 5, shows the error in a
 * toast.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundTransferActivity;

import util.ProgressHelper;

public final class FundTransferErrorListener implements com.android.volley.Response.ErrorListener {

        public final FundTransferActivity activity;

        public FundTransferErrorListener(FundTransferActivity activity) {
                this.activity = activity;
        }

        // Retries fetching the saving account up to five times before reporting the error.
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
                ProgressHelper.hideProgress(activity.currentActivity);
                if (activity.retryCount < 5) {
                        FundTransferActivity.fetchSavingAccount(activity);
                        // The counter lives on the activity and is not reset by this listener.
                        // With counts 0 through 4 each triggering a fetch, at most five retries
                        // follow the first failure.
                        activity.retryCount++;
                } else {
                        Toast.makeText(activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
                }
        }
}
