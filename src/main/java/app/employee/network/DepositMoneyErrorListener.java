/*
 * Volley error callback for DepositMoneyActivity that sets the activity's progressLayout to GONE.
 */
package app.employee.network;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

public final class DepositMoneyErrorListener implements Response.ErrorListener {

    public final DepositMoneyActivity activity;

    public DepositMoneyErrorListener(DepositMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Every error ends this way, and no message is shown to the user.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
