/*
 * On any Volley error for the update-profile screen, it only hides the progress indicator, shown
 * through the activity's activity field, and gives no message to the user.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class UpdateProfileErrorListener2 implements Response.ErrorListener {

    public final UpdateProfileActivity activity;

    public UpdateProfileErrorListener2(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
