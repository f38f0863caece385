/*
 * Handles a failed OTP-login request: it logs the error, shows it as text in a short toast on the
 * validation screen, and hides the progress indicator held in validation.activity.
 */
package app.kyc.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.OtpValidation;

import util.ProgressHelper;

public final class OtpErrorListener implements Response.ErrorListener {
    public final OtpValidation validation ;

    public OtpErrorListener(OtpValidation validation) {
        this.validation = validation;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("VolleyError", String.valueOf(error));
        Toast.makeText(validation.context, "Error : "+error, Toast.LENGTH_SHORT).show();
        // Hidden last, after the toast is queued. No other cleanup or retry happens on this path.
        ProgressHelper.hide(validation.activity);
    }
}
