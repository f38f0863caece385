/*
 * Volley error callback for CreateDepositActivity requests that only passes the activity's
 * progressContext to ProgressHelper.hide.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import util.ProgressHelper;

public final class CreateDepositErrorListener implements com.android.volley.Response.ErrorListener {
    public final CreateDepositActivity activity;

    public CreateDepositErrorListener(CreateDepositActivity createDepositActivity) {
        this.activity = createDepositActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // No message is shown, no state is reset and the error object is ignored.
        ProgressHelper.hide(this.activity.progressContext);
    }
}
