package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundTransferActivity;

import utils.ProgressHelper;

public final class FundTransferErrorListener implements a2.r_2.a_2 {

        public final FundTransferActivity activity;

        public FundTransferErrorListener(FundTransferActivity activity) {
                this.activity = activity;
        }

        // Retries fetching the saving account up to five times before reporting the error.
        @Override
        public void c(a2.w_2 error) {
                ProgressHelper.hideProgress(activity.currentActivity);
                if (activity.retryCount < 5) {
                        FundTransferActivity.fetchSavingAccount(activity);
                        activity.retryCount++;
                } else {
                        Toast.makeText(activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
                }
        }
}
