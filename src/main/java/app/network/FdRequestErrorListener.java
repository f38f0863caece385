package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import helpers.ProgressHelper;

public final class FdRequestErrorListener implements a2.r_2.a_2 {

    public final OpenFdByMember screen;

    public FdRequestErrorListener(OpenFdByMember member) {
        screen = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(screen.loadingIndicator);
    }
}
