package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class OpenFdErrorListener implements a2.r_2.a_2 {
    public final OpenFdByMember member;

    public OpenFdErrorListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.dismiss(member.loadingIndicator);
    }
}
