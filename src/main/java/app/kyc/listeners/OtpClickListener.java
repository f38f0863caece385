/*
 * Stateless click handler offered as a single shared INSTANCE, so callers need not create their
 * own. Its click only touches a static value of OtpValidation.
 */
package app.kyc.listeners;

import android.view.View;

import com.dornevia.digitalservices.kyc.OtpValidation;

public final class OtpClickListener implements View.OnClickListener {
    public static final OtpClickListener INSTANCE = new OtpClickListener() ;

    @Override
    public final void onClick(View v) {
        // only reads a static field; the click has no other effect
        int code = OtpValidation.DEFAULT_CODE ;
    }
}
