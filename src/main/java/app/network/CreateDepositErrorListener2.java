/*
 * Volley error callback for CreateDepositActivity requests; on any failure it only hides the
 * activity's loading indicator so the screen does not stay busy.
 */
package app.network;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import util.ProgressHelper;

// ─── CreateDepositActivity ────────────────────────────────────────────────────

public final class CreateDepositErrorListener2 implements ErrorListener {

    public final CreateDepositActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The VolleyError is not read, so the user sees no message, only the indicator going away.
        ProgressHelper.dismissProgress(activity.loadingContext);
    }

    public CreateDepositErrorListener2(CreateDepositActivity activity) {
        this.activity = activity;
    }
}
