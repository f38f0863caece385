/*
 * Volley error callback for OpenRdByMember requests; a failure only dismisses the screen's
 * progress indicator via progressContext.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import util.ProgressHelper;

// ─── OpenRdByMember ───────────────────────────────────────────────────────────

public final class OpenRdErrorListener2 implements ErrorListener {

    public final OpenRdByMember member;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // No error text reaches the user.
        ProgressHelper.dismissProgress(member.progressContext);
    }

    public OpenRdErrorListener2(OpenRdByMember member) {
        this.member = member;
    }
}
