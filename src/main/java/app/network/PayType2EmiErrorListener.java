package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

public final class PayType2EmiErrorListener implements a2.r_2.a_2 {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiErrorListener(Pay_Type2Emi_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
