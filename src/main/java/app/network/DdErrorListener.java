/*
 * When an OpenDdByMember request fails, only the progress indicator is hidden. No message is shown
 * and the error itself is not inspected.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

public final class DdErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenDdByMember member;

    public DdErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
