/*
 * Handles the result of setting a new passcode: on success it saves the entered number, shows a
 * short confirmation, opens MainActivity and closes the registration screen; a failure does
 * nothing.
 */
package passcode;

import android.content.Intent;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.biometric.RegisterPassCodeActivity;
import com.hanks.passcodeview.PasscodeView;

import session.SessionHelper;

public final class RegisterPassCodeListener implements PasscodeView.PasscodeViewListener {

    public final RegisterPassCodeActivity activity;

    public RegisterPassCodeListener(RegisterPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(String number) {
        // Saved before navigating so MainActivity already sees it; getPassCode and getPin read
        // this key, and any later session clear erases it.
        SessionHelper.savePassCode(activity, number);
        Toast.makeText(activity, "Passcode set", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
