package app.network;

import a2.r_2;
import a2.w_2;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import helpers.ProgressHelper;

/**
 * Closes the progress and shows a generic "Network Error" toast. The error itself is not
 * inspected.
 */
public final class DdNetworkErrorListener implements r_2.a_2 {
    public final OpenDdByMember member;

    public DdNetworkErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void c(w_2 error) {
        ProgressHelper.dismiss(member.loadingContext);
        Toast.makeText(member.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
