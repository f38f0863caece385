/*
 * Reacts to passcode entry: on success it opens MainActivity and finishes the passcode screen,
 * ignoring the entered number; a failure changes nothing.
 */
package passcode;

import android.content.Intent;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.biometric.PassCodeActivity;
import com.hanks.passcodeview.PasscodeView;

public final class PassCodeListener implements PasscodeView.PasscodeViewListener {

    public final PassCodeActivity activity;

    public PassCodeListener(PassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(String number) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the passcode screen off the back stack, so Back from MainActivity does
        // not return to it.
        activity.finish();
    }
}
