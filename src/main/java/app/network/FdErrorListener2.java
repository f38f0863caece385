/*
 * Volley error callback for the OpenFdByMember screen that only hides the progress indicator held
 * in loadingIndicator, leaving the screen's fields as they were.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

public final class FdErrorListener2 implements Response.ErrorListener {
    public final OpenFdByMember member;

    public FdErrorListener2(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingIndicator);
    }
}
