/*
 * Reports any Volley failure for OldAddBeneficiaryActivity as a short toast that shows the error's
 * text, using the activity's appContext.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

public final class ErrorToastListener implements Response.ErrorListener {
    public final OldAddBeneficiaryActivity activity;

    public ErrorToastListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
    }
}
