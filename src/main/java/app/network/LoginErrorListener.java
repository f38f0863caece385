/*
 * Volley error callback for LoginActivity. It hides the progress layout and shows a short "Network
 * Error" toast, so the login form can be used again after a failed request.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoginActivity;

public final class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
