/*
 * On any Volley error for the payment screen, it hides the progress layout and shows a short
 * "Network Error" toast. The kind of error and its status code are not looked at.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PayErrorListener implements Response.ErrorListener {

    public final Pay_DD_RD_Activity activity;

    public PayErrorListener(Pay_DD_RD_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
