/*
 * Volley error callback for the OpenRdByMember screen that just hides the progress indicator held
 * in progressContext and leaves the error unreported.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

public final class RdSeriesErrorListener implements Response.ErrorListener {
    public final OpenRdByMember member;

    public RdSeriesErrorListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.progressContext);
    }
}
