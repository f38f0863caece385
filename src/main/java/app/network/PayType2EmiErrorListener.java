/*
 * Volley error callback for the EMI payment screen: whatever the failure, it hides that screen's
 * progress layout and shows a short "Network Error" toast.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

public final class PayType2EmiErrorListener implements com.android.volley.Response.ErrorListener {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiErrorListener(Pay_Type2Emi_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // The error details are ignored, and the progress view is hidden so the screen stops
        // showing loading.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
