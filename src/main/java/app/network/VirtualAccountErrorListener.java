/*
 * On a Volley error, toasts "Error : " followed by the error's string form on the VirtualAccount's
 * activity, then passes activityRef to ProgressHelper.hide.
 */
package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import util.ProgressHelper;

public final class VirtualAccountErrorListener implements com.android.volley.Response.ErrorListener {
    public final VirtualAccount account;

    public VirtualAccountErrorListener(VirtualAccount virtualAccount) {
        this.account = virtualAccount;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The toast comes before progress is hidden, and both run for every error type.
        Toast.makeText(this.account.activity, "Error : " + volleyError, Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(this.account.activityRef);
    }
}
