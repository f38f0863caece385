/*
 * Second Volley error callback for OpenFdByMember; like the other one, a failed request only
 * dismisses loadingIndicator and the error details are dropped.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import util.ProgressHelper;

public final class OpenFdErrorListener2 implements ErrorListener {

    public final OpenFdByMember member;

    @Override
    public final void onErrorResponse(VolleyError innerError) {
        ProgressHelper.dismissProgress(member.loadingIndicator);
    }

    public OpenFdErrorListener2(OpenFdByMember member) {
        this.member = member;
    }
}
