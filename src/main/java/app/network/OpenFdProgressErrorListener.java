package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;

public final class OpenFdProgressErrorListener implements a2.r_2.a_2 {
    public final OpenFdByMember member;

    public OpenFdProgressErrorListener(OpenFdByMember openFdByMember) {
        this.member = openFdByMember;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        ProgressHelper.hide(this.member.loadingIndicator);
    }
}
