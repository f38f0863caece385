/*
 * Hides the EmployeeReport progress and shows a toast whose text depends only on the class of the
 * Volley failure, tested in turn. The response body and status code are never read.
 */
package app.employee.network;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import util.ProgressHelper;

/**
 * Listener for EmployeeReport network errors
 */
public final class EmployeeReportNetworkErrorListener implements Response.ErrorListener {
    public final EmployeeReport report;

    public EmployeeReportNetworkErrorListener(EmployeeReport report) {
        this.report = report;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(report.activity);
        String message = null;
        // In Volley, NoConnectionError extends NetworkError, so it takes this first branch, and
        // AuthFailureError gets the same connection text. A VolleyError that matches no branch
        // leaves message at null.
        if (error instanceof NetworkError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        Toast.makeText(report.context, "Network Error" + message, Toast.LENGTH_SHORT).show();
    }
}
