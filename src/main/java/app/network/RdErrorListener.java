package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import progress.ProgressHelper;

public final class RdErrorListener implements a2.r_2.a_2 {
    public final OpenRdByMember member;

    public RdErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(member.progressContext);
    }
}
