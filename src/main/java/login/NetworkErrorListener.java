/*
 * Volley error callback for the member login request. It hides the activity's progress layout and
 * shows a fixed "Network Error" toast for every failure.
 */
package login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

public final class NetworkErrorListener implements Response.ErrorListener {
    public final EmployeeLoginNewActivity activity;

    public NetworkErrorListener(EmployeeLoginNewActivity employeeLoginNewActivity) {
        this.activity = employeeLoginNewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // GONE also removes the layout's space, not just its visibility.
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
