/*
 * When an OpenRdByMember request fails, only the progress indicator is hidden. No message is shown
 * and the error is not inspected.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class RdErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenRdByMember member;

    public RdErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(member.progressContext);
    }
}
