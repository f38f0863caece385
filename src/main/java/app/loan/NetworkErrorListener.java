/*
 * Reports a failed Volley request by hiding the activity's progress overlay and showing a fixed
 * "Network Error" toast.
 */
package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NetworkErrorListener implements Response.ErrorListener {
    public final MemberPolicyPayNoEmiActivity activity;

    public NetworkErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        // The VolleyError is not read, so a timeout, an HTTP error status and a parse failure all
        // give this same message.
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
