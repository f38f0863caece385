package app.network;

import a2.r_2;
import a2.w_2;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import helpers.ProgressHelper;

/**
 * On failure, closes the progress indicator without any message to the user.
 */
public final class FdErrorListener3 implements r_2.a_2 {
    public final OpenFdByMember member;

    public FdErrorListener3(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.dismiss(member.loadingIndicator);
    }
}
