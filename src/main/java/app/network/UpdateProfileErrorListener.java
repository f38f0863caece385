/*
 * Volley error callback for UpdateProfileActivity. It hides the progress indicator shown on the
 * screen's activity field and leaves everything else untouched.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import util.ProgressHelper;

public final class UpdateProfileErrorListener implements com.android.volley.Response.ErrorListener {
    public final UpdateProfileActivity activity;

    public UpdateProfileErrorListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(activity.activity);
    }
}
