/*
 * Volley error callback for RechargeActivity: it hides the re_progress view and turns the form
 * back on so the user can try again.
 */
package app.network;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.RechargeActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

// ─── RechargeActivity ─────────────────────────────────────────────────────────

public final class RechargeErrorListener implements ErrorListener {

    public final RechargeActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The view is looked up on each call, not kept in a field.
        View reProgress = activity.findViewById(R.id.re_progress);
        reProgress.setVisibility(View.GONE);
        // Re-enables every child of the container.
        RechargeActivity.setEnabledRecursive(activity.container, true);
    }

    public RechargeErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }
}
