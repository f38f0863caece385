/*
 * Hides the AccountNumberActivity progress overlay and shows a short generic error toast whenever
 * its Volley request fails, whatever kind of error it is.
 */
package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.AccountNumberActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener for AccountNumberActivity request errors
 */
public final class AccountNumberErrorListener implements Response.ErrorListener {
    public final AccountNumberActivity activity;

    public AccountNumberErrorListener(AccountNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The overlay is hidden first so the screen can be used again; the VolleyError itself is
        // never examined.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.context, "Error!", Toast.LENGTH_SHORT).show();
    }
}
