/*
 * On any Volley error for a DD summary call it only hides the DD screen's progress indicator,
 * leaving the views unchanged and giving no message.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class DdSummaryErrorListener implements Response.ErrorListener {

    public final OpenDdByMember member;

    public DdSummaryErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(this.member.loadingContext);
    }
}
