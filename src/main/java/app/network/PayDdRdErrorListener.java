/*
 * On a failed Volley request for Pay_DD_RD_Activity, hides the progress overlay and shows a short
 * "Network Error" toast, using the activity itself as the context.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

public final class PayDdRdErrorListener implements Response.ErrorListener {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdErrorListener(Pay_DD_RD_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
