package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import progress.ProgressHelper;

import api.ApiResponse;
import api.VolleyError;

/**
 * On a network error only the progress indicator is hidden, and nothing is shown to the user.
 */
public final class DdPlanErrorListener implements ApiResponse.ErrorListener {

    public final OpenDdByMember member;

    public DdPlanErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
