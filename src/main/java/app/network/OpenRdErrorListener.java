/*
 * Volley error callback for the OpenRdByMember screen. It hides the progress indicator held in
 * progressContext and otherwise ignores the error.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class OpenRdErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenRdByMember member;

    public OpenRdErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(member.progressContext);
    }
}
