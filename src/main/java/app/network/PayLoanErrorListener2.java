package app.network;

import a2.r_2;
import a2.w_2;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

public final class PayLoanErrorListener2 implements r_2.a_2 {
    public final Pay_Loan_Activity activity;

    public PayLoanErrorListener2(Pay_Loan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(w_2 error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
