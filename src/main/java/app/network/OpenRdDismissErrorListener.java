/*
 * Volley error callback for the OpenRdByMember screen. It only dismisses the progress indicator
 * tied to progressContext.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class OpenRdDismissErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenRdByMember member;

    public OpenRdDismissErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(member.progressContext);
    }
}
