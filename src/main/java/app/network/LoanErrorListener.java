/*
 * Volley error callback for the LoanDetails screen that hides its progress layout and shows a
 * short "Network Error" toast, using the screen itself as the toast's Context.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.LoanDetails;

public final class LoanErrorListener implements Response.ErrorListener {
    public final LoanDetails details;

    public LoanErrorListener(LoanDetails details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        details.progressLayout.setVisibility(View.GONE);
        Toast.makeText(details, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
