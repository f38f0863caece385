package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import api.ApiResponse;
import api.VolleyError;
import progress.ProgressHelper;

/**
 * On a network error only the progress indicator is hidden, and no message is shown.
 */
public final class RdErrorListener3 implements ApiResponse.ErrorListener {

    public final OpenRdByMember member;

    public RdErrorListener3(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(this.member.progressContext);
    }
}
