/*
 * Volley error callback for UpdateProfileActivity. It shows a toast of "Error : " followed by the
 * error's string form, then hides the progress shown over the screen's activity.
 */
package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import util.ProgressHelper;

public final class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {

    public final UpdateProfileActivity screen;

    public ProfileUpdateErrorListener(UpdateProfileActivity activity) {
        screen = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // String concatenation calls the error's toString, which gives its class name and, if
        // present, its message.
        Toast.makeText(screen.context, "Error : " + error, Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(screen.activity);
    }
}
