/*
 * Volley error callback for the open-FD screen. It hides loadingIndicator so the screen stops
 * showing progress, and drops the error without a message.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class FdRequestErrorListener implements com.android.volley.Response.ErrorListener {

    public final OpenFdByMember screen;

    public FdRequestErrorListener(OpenFdByMember member) {
        screen = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(screen.loadingIndicator);
    }
}
