/*
 * Volley error callback for OpenDdByMember requests that only passes the screen's loadingContext
 * to ProgressHelper.hide.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

public final class OpenDdHideProgressErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenDdByMember member;

    public OpenDdHideProgressErrorListener(OpenDdByMember openDdByMember) {
        this.member = openDdByMember;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The error details are dropped; no toast or retry follows.
        ProgressHelper.hide(this.member.loadingContext);
    }
}
