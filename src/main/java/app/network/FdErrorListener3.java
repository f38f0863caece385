/*
 * On a failed Volley request for the OpenFdByMember screen, this only dismisses the loading
 * indicator and shows no error message.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import util.ProgressHelper;

public final class FdErrorListener3 implements Response.ErrorListener {
    public final OpenFdByMember member;

    public FdErrorListener3(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(member.loadingIndicator);
    }
}
