package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.SendMoneyAlterActivity;

import utils.ProgressHelper;

public final class SendMoneyErrorListener implements a2.r_2.a_2  {

    public final SendMoneyAlterActivity activity;

    public SendMoneyErrorListener(SendMoneyAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(a2.w_2 error) {
        ProgressHelper.hideProgress(activity.activityContext);
        Toast.makeText(
                activity.self,
                "" + error,
                Toast.LENGTH_SHORT
        ).show();
    }
}
