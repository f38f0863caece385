/*
 * Volley error callback for Pay_DD_RD_Activity that hides its progress layout and shows a short
 * "Network Error" toast.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

public final class PayDdRdErrorListener2 implements com.android.volley.Response.ErrorListener {
    public final Pay_DD_RD_Activity activity;

    public PayDdRdErrorListener2(Pay_DD_RD_Activity payDdRdActivity) {
        this.activity = payDdRdActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // GONE also frees the layout's space, and every failure gets the same message whatever the
        // error holds.
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
