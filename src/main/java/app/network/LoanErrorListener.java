package app.network;

import a2.r_2;
import a2.w_2;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoanDetails;

public final class LoanErrorListener implements r_2.a_2 {
    public final LoanDetails details;

    public LoanErrorListener(LoanDetails details) {
        this.details = details;
    }

    @Override
    public void c(w_2 error) {
        details.progressLayout.setVisibility(View.GONE);
        Toast.makeText(details, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
