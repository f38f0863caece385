package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import http.VolleyError;
import http.ApiRequest.ErrorListener;
import progress.ProgressHelper;

// ─── OpenRdByMember ───────────────────────────────────────────────────────────

public final class OpenRdErrorListener2 implements ErrorListener {

    public final OpenRdByMember member;

    /**
     * On any request failure only the progress indicator is closed. Nothing is shown to the user.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismissProgress(member.progressContext);
    }

    public OpenRdErrorListener2(OpenRdByMember member) {
        this.member = member;
    }
}
