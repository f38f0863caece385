package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import progress.ProgressHelper;

public final class FdErrorListener implements a2.r_2.a_2 {
    public final OpenFdByMember member;

    public FdErrorListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.hide(member.loadingIndicator);
    }
}
