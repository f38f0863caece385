package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import api.ApiResponse;
import api.VolleyError;
import progress.ProgressHelper;

/**
 * On a network error only the progress indicator is hidden, and no message is shown.
 */
public final class FdErrorListener4 implements ApiResponse.ErrorListener {

    public final OpenFdByMember member;

    public FdErrorListener4(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingIndicator);
    }
}
