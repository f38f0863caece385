/*
 * Volley error callback for OpenFdByMember requests that passes the screen's loadingIndicator to
 * ProgressHelper.hide and nothing more.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class OpenFdHideProgressErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenFdByMember member;

    public OpenFdHideProgressErrorListener(OpenFdByMember openFdByMember) {
        this.member = openFdByMember;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // No toast, retry or state reset happens on any error type.
        ProgressHelper.hide(this.member.loadingIndicator);
    }
}
