/*
 * On a failed Volley request for the OpenRdByMember screen, this only dismisses the progress
 * indicator and shows the user no message.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.member_activities.OpenRdByMember;
import util.ProgressHelper;

public final class RdErrorListener2 implements Response.ErrorListener {
    public final OpenRdByMember member;

    public RdErrorListener2(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(member.progressContext);
    }
}
