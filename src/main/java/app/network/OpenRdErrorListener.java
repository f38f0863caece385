package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;

public final class OpenRdErrorListener implements a2.r_2.a_2 {
    public final OpenRdByMember member;

    public OpenRdErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(a2.w_2 error) {
        ProgressHelper.dismiss(member.progressContext);
    }
}
