/*
 * Volley error callback for the OpenDdByMember screen that only hides the progress indicator held
 * in loadingContext; the error itself is neither shown nor logged.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

public final class DdErrorListener2 implements Response.ErrorListener {
    public final OpenDdByMember member;

    public DdErrorListener2(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(member.loadingContext);
    }
}
