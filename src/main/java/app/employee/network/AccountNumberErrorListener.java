package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.AccountNumberActivity;

import a2.r_2;
import a2.w_2;

/**
 * Listener for AccountNumberActivity request errors
 */
public final class AccountNumberErrorListener implements r_2.a_2 {
    public final AccountNumberActivity activity;

    public AccountNumberErrorListener(AccountNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(w_2 error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.context, "Error!", Toast.LENGTH_SHORT).show();
    }
}
