/*
 * Volley error callback for OpenDdByMember requests; any failure just dismisses the member
 * screen's loading indicator.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import util.ProgressHelper;

// ─── OpenDdByMember ───────────────────────────────────────────────────────────

public final class OpenDdErrorListener implements ErrorListener {

    public final OpenDdByMember member;

    @Override
    public final void onErrorResponse(VolleyError it) {
        // The error itself is not inspected or shown.
        ProgressHelper.dismissProgress(member.loadingContext);
    }

    public OpenDdErrorListener(OpenDdByMember member) {
        this.member = member;
    }
}
