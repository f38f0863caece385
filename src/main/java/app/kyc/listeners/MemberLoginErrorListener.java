/*
 * Handles a failed member-login request: it hides the mobile-register screen's progress indicator
 * and shows the Volley error as text in a short toast.
 */
package app.kyc.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import util.ProgressHelper;

public final class MemberLoginErrorListener implements Response.ErrorListener {
    public final UserMobileRegisterActivity activity ;

    public MemberLoginErrorListener(UserMobileRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.progressContext);
        // Error types are not told apart; the toast shows whatever VolleyError.toString returns
        // after the fixed prefix.
        Toast.makeText(activity.context, "Error : "+error, Toast.LENGTH_SHORT).show();
    }
}
