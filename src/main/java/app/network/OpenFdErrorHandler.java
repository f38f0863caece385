/*
 * Error callback for OpenFdByMember requests: on any Volley failure it dismisses the screen's
 * loading indicator and does nothing else, leaving the error unreported.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import util.ProgressHelper;

public final class OpenFdErrorHandler implements ErrorListener {

    public final OpenFdByMember member;

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismissProgress(member.loadingIndicator);
    }

    public OpenFdErrorHandler(OpenFdByMember member) {
        this.member = member;
    }
}
