/*
 * On any Volley error for a DD plan call it only hides the DD screen's progress indicator, with no
 * message and no retry.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DdPlanErrorListener implements Response.ErrorListener {

    public final OpenDdByMember member;

    public DdPlanErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
