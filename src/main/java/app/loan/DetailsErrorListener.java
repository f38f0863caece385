/*
 * Handles a failed Volley request for the payment screen by hiding the activity's progress overlay
 * and showing a short toast that carries the error text.
 */
package app.loan;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DetailsErrorListener implements Response.ErrorListener {
    public final MemberPolicyPayNoEmiActivity activity;

    public DetailsErrorListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        // The message is "Error : " followed by VolleyError.toString(), which starts with the
        // error's class name.
        Toast.makeText(this.activity.context, new StringBuilder("Error : ").append(volleyError.toString()).toString(), Toast.LENGTH_SHORT).show();
    }
}
