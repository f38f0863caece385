/*
 * When an OpenFdByMember request fails, only the loading indicator is hidden. No message is shown
 * and the error is not inspected.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class FdErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenFdByMember member;

    public FdErrorListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(member.loadingIndicator);
    }
}
