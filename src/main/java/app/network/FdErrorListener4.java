/*
 * On any Volley error for an FD request it only hides the FD screen's loading indicator and shows
 * no message.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class FdErrorListener4 implements Response.ErrorListener {

    public final OpenFdByMember member;

    public FdErrorListener4(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingIndicator);
    }
}
