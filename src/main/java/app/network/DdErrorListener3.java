package app.network;

import a2.r_2;
import a2.w_2;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import helpers.ProgressHelper;

/**
 * Only closes the progress. No message is shown on failure.
 */
public final class DdErrorListener3 implements r_2.a_2 {
    public final OpenDdByMember member;

    public DdErrorListener3(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.dismiss(member.loadingContext);
    }
}
