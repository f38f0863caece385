/*
 * Handles a failed Volley request for the no-EMI payment screen by hiding its progress layout and
 * showing a short Network Error toast; the error details are neither shown nor logged.
 */
package app.loan;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

public final class NoEmiPayErrorListener implements Response.ErrorListener {

    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiPayErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
