/*
 * Error listener for DepositMoneyActivity requests that only sets the progress layout to GONE. The
 * error is not shown or logged, and the activity stays open.
 */
package app.employee.network;

import android.view.View;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class DepositMoneyErrorListener2 implements ErrorListener {

    public final DepositMoneyActivity activity;

    public DepositMoneyErrorListener2(DepositMoneyActivity depositMoneyActivity) {
        this.activity=depositMoneyActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
