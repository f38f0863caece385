/*
 * Volley error callback for the employee login request: it hides the activity's progress layout
 * and shows a short toast with the error text.
 */
package login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

public final class LoginErrorListener implements Response.ErrorListener {
    public final EmployeeLoginNewActivity activity;

    public LoginErrorListener(EmployeeLoginNewActivity employeeLoginNewActivity) {
        this.activity = employeeLoginNewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        // The message is "err : " followed by the VolleyError's toString output.
        Toast.makeText(this.activity.activity, new StringBuilder("err : ").append(volleyError.toString()).toString(), Toast.LENGTH_SHORT).show();
    }
}
