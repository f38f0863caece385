package app.network;

import a2.r_2;
import a2.w_2;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

/**
 * On any request error, hides the progress layout and shows a generic "Network Error" toast. The
 * error detail is not used.
 */
public final class PayDdRdErrorListener implements r_2.a_2 {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdErrorListener(Pay_DD_RD_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
