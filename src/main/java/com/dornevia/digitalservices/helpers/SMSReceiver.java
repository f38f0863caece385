/*
 * Receives the SMS Retriever broadcast and drives the OTP screen from it. onReceive ignores other
 * actions and reads the status. On success it cuts the code out of the message, stores it on the
 * OtpValidation listener, starts its login request, fills its input field, hides its progress
 * indicator and unregisters the receiver. A timeout shows a toast, while network, API and general
 * errors pass a text to messageReceiver. The listener must be set, and must be an OtpValidation,
 * for any of this to reach the screen.
 */
package com.dornevia.digitalservices.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dornevia.digitalservices.kyc.OtpValidation;

import util.ProgressHelper;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Every branch casts this to OtpValidation, so only that activity works as a listener; while
     * it is null, results are dropped.
     */
    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than the five handled below fall through the switch with no
            // effect.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    if (listener != null) {
                        OtpValidation otpValidation = (OtpValidation) listener;
                        // Characters 22 through 33 of the message are taken and trimmed, so the
                        // SMS must be at least 34 characters long with the code in that fixed
                        // position.
                        otpValidation.otp = message.substring(22, 34).trim();
                        otpValidation.requestOtpLogin();
                        otpValidation.otpInput.setText(otpValidation.otp);
                        ProgressHelper.hide(otpValidation.activity);
                        // Unregistering and clearing smsReceiver stops later broadcasts and keeps
                        // a second unregister from being tried, which Android rejects for a
                        // receiver that is no longer registered.
                        if (otpValidation.smsReceiver != null) {
                            otpValidation.unregisterReceiver(otpValidation.smsReceiver);
                            otpValidation.smsReceiver = null;
                        }
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    if (listener != null)
                        Toast.makeText((OtpValidation) listener, "OTP Time out",
                                Toast.LENGTH_SHORT).show();
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    if (listener != null)
                        ((OtpValidation)listener).messageReceiver("NETWORK ERROR");
                    break;

                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (listener != null)
                        ((OtpValidation)listener).messageReceiver("API NOT CONNECTED");
                    break;

                case CommonStatusCodes.ERROR:
                    if (listener != null)
                        ((OtpValidation)listener).messageReceiver("SOME THING WENT WRONG");
                    break;
            }
        }
    }

    /**
     * The error branches call messageReceiver with a fixed text for each status.
     */
    public interface SmsListener {
        void messageReceiver(String message);
    }

}
