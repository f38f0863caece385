/*
 * Handles a failed KYC registration submit. Whatever the error type, it shows a fixed unknown-host
 * toast, hides the registration screen's progress indicator and logs the error text.
 */
package app.kyc.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;

import util.ProgressHelper;

public final class RegistrationErrorListener implements Response.ErrorListener {
    public final KycRegistrationActivity activity ;

    public RegistrationErrorListener(KycRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error : Unknown Host", Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(activity.progressContext);
        // The log line, not the toast, records which error actually happened.
        Log.d("Adhar Back Image", error.toString());
    }
}
