/*
 * On a failed Volley request for the OpenDdByMember screen, dismisses the loading indicator and
 * shows a short "Network Error" toast, using the activity field as the toast's context.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import util.ProgressHelper;

public final class DdNetworkErrorListener implements Response.ErrorListener {
    public final OpenDdByMember member;

    public DdNetworkErrorListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss(member.loadingContext);
        Toast.makeText(member.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
