package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class OpenRdHideProgressErrorListener implements a2.r_2.a_2 {
    public final OpenRdByMember member;

    public OpenRdHideProgressErrorListener(OpenRdByMember openRdByMember) {
        this.member = openRdByMember;
    }

    @Override
    public final void c(a2.w_2 volleyError) {
        ProgressHelper.hide(this.member.progressContext);
    }
}
