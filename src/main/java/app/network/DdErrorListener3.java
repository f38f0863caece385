/*
 * On a failed Volley request for the OpenDdByMember screen, this only dismisses the loading
 * indicator and shows the user no message.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import util.ProgressHelper;

public final class DdErrorListener3 implements Response.ErrorListener {
    public final OpenDdByMember member;

    public DdErrorListener3(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(member.loadingContext);
    }
}
