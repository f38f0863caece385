/*
 * Volley error callback for the OpenFdByMember screen. It only hides the progress indicator and
 * discards the error.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class OpenFdErrorListener implements com.android.volley.Response.ErrorListener {
    public final OpenFdByMember member;

    public OpenFdErrorListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss(member.loadingIndicator);
    }
}
