package app.network;

import a2.r_2;
import a2.w_2;

import app.util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

public final class DdErrorListener2 implements r_2.a_2 {
    public final OpenDdByMember member;

    public DdErrorListener2(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public void c(w_2 error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
