/*
 * Volley error callback for the open-DD screen. It only hides the loading indicator; the error is
 * ignored and nothing is shown to the user.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

public final class DdRequestErrorListener implements com.android.volley.Response.ErrorListener {

    public final OpenDdByMember screen;

    public DdRequestErrorListener(OpenDdByMember member) {
        screen = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(screen.loadingContext);
    }
}
