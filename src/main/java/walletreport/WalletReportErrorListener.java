/*
 * Reports any failed wallet report request as a short "Network Error" toast on the owning
 * activity. The VolleyError itself is not examined, so every kind of failure looks the same to the
 * user.
 */
package walletreport;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.wallet.WalletReportActivity;

public final class WalletReportErrorListener implements Response.ErrorListener {

    public final WalletReportActivity activity;

    public WalletReportErrorListener(WalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
