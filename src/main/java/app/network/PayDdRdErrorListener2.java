package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

public final class PayDdRdErrorListener2 implements a2.r_2.a_2 {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdErrorListener2(Pay_DD_RD_Activity payDdRdActivity) {
        this.activity = payDdRdActivity;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        this.activity.progressView.setVisibility(8);
        Toast.makeText(this.activity, "Network Error", 0).show();
    }
}
