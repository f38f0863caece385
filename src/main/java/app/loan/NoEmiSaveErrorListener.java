/*
 * Handles failure of the no-EMI save request by hiding the progress overlay and showing a "Network
 * Error" toast; the screen stays open, which differs from the success path.
 */
package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoEmiSaveErrorListener implements Response.ErrorListener {
    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiSaveErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        // The error details are neither shown nor logged.
        Toast.makeText(this.activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
