/*
 * On any Volley failure it only hides the DD screen's progress indicator, so no message is shown
 * and the screen keeps its state.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class DdErrorListener4 implements Response.ErrorListener {

    public final OpenDdByMember member;

    public DdErrorListener4(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
