/*
 * Reacts to a failed Volley request from the Banking screen by hiding its progress overlay and
 * showing a short "Network Error" toast; the error itself is not inspected.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Banking;

public final class BankingErrorListener2 implements Response.ErrorListener {
    public final Banking banking;

    public BankingErrorListener2(Banking banking) {
        this.banking = banking;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        banking.progressLayout.setVisibility(View.GONE);
        Toast.makeText(banking, "Network Error", Toast.LENGTH_SHORT).show();
    }

}
