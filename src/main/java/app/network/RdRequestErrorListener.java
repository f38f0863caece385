package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import helpers.ProgressHelper;

public final class RdRequestErrorListener implements a2.r_2.a_2 {

    public final OpenRdByMember screen;

    public RdRequestErrorListener(OpenRdByMember member) {
        screen = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(screen.progressContext);
    }
}
