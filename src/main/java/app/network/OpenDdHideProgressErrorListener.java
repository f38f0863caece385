package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

public final class OpenDdHideProgressErrorListener implements a2.r_2.a_2 {
    public final OpenDdByMember member;

    public OpenDdHideProgressErrorListener(OpenDdByMember openDdByMember) {
        this.member = openDdByMember;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        ProgressHelper.hide(this.member.loadingContext);
    }
}
