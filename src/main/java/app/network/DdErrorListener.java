package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import progress.ProgressHelper;

public final class DdErrorListener implements a2.r_2.a_2 {
    public final OpenDdByMember member;

    public DdErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
