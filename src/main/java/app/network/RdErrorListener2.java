package app.network;

import a2.r_2;
import a2.w_2;
import com.dornevia.digitalservices.member_activities.OpenRdByMember;
import helpers.ProgressHelper;

/**
 * Only dismisses the progress on failure, and the user sees no error message.
 */
public final class RdErrorListener2 implements r_2.a_2 {
    public final OpenRdByMember member;

    public RdErrorListener2(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.dismiss(member.progressContext);
    }
}
