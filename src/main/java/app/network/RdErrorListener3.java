/*
 * On any Volley error for an RD call it only hides the RD screen's progress indicator, leaving the
 * screen as it was.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class RdErrorListener3 implements Response.ErrorListener {

    public final OpenRdByMember member;

    public RdErrorListener3(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(this.member.progressContext);
    }
}
