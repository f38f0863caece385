package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import helpers.ProgressHelper;

public final class DdRequestFailureListener implements a2.r_2.a_2 {

    public final OpenDdByMember screen;

    public DdRequestFailureListener(OpenDdByMember member) {
        screen = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(screen.loadingContext);
    }
}
