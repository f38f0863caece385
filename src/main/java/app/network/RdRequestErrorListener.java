/*
 * Volley error callback for the open-RD screen. It hides the indicator held in progressContext and
 * ignores the error, with no log and no message.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class RdRequestErrorListener implements com.android.volley.Response.ErrorListener {

    public final OpenRdByMember screen;

    public RdRequestErrorListener(OpenRdByMember member) {
        screen = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(screen.progressContext);
    }
}
