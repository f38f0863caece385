/*
 * Volley error callback for Pay_Type2Emi_Activity. For any failure it hides the screen's progress
 * layout and shows a short "Network Error" toast, without looking at the error itself.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

public final class Type2EmiErrorListener implements com.android.volley.Response.ErrorListener {

    public final Pay_Type2Emi_Activity screen;

    public Type2EmiErrorListener(Pay_Type2Emi_Activity activity) {
        screen = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        screen.progressLayout.setVisibility(View.GONE);
        Toast.makeText(screen, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
