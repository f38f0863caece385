/*
 * Dialog button handler that takes the user from the KYC registration screen to the main screen.
 * It starts MainActivity from the registration screen's context and then finishes the registration
 * screen, so Back does not return to it.
 */
package app.kyc.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final KycRegistrationActivity activity ;

    public MainActivityClickListener(KycRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity.context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
