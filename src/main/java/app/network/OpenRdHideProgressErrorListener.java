/*
 * Volley error callback for OpenRdByMember requests that only passes progressContext to
 * ProgressHelper.hide.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class OpenRdHideProgressErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenRdByMember member;

    public OpenRdHideProgressErrorListener(OpenRdByMember openRdByMember) {
        this.member = openRdByMember;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // No message is shown and the error is not examined.
        ProgressHelper.hide(this.member.progressContext);
    }
}
