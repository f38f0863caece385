/*
 * Handles a failed Volley request for the receive-money screen by hiding the progress indicator on
 * that screen's loading context and showing a short network error toast.
 */
package app.employee.network;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

/**
 * Listener for ReceiveMoneyEmployee request errors
 */
public final class ReceiveMoneyErrorListener implements Response.ErrorListener {
    /**
     * Screen whose loadingContext and activity are read on error; a null one throws only when an
     * error arrives.
     */
    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyErrorListener(ReceiveMoneyEmployee employee) {
        this.employee = employee;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Runs for every error type, so the screen never stays in its loading state after a failed
        // request.
        ProgressHelper.hide(employee.loadingContext);
        Toast.makeText(employee.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
