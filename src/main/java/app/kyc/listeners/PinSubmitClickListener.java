/*
 * Submit handler for a six-character PIN entry screen. A PIN of any other length hides the
 * keyboard and the progress indicator and shows a snackbar asking for six digits. A six-character
 * PIN is put on the result intent under keyName and returned to the calling screen with RESULT_OK,
 * and this screen finishes.
 */
package app.kyc.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chaos.view.PinView;
import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;

import java.util.Objects;

import util.ProgressHelper;

public final class PinSubmitClickListener implements View.OnClickListener {
    public final PasswordInputActivity activity ;
    public final PinView pinView ;
    /**
     * Result intent supplied by the caller. The PIN is added to it as an extra, and it is then
     * passed to setResult.
     */
    public final Intent intent ;

    public PinSubmitClickListener(PasswordInputActivity activity, PinView pinView, Intent intent) {
        this.activity = activity;
        this.pinView = pinView;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        Editable text = pinView.getText();
        Objects.requireNonNull(text);
        String strType = text.toString();
        // Only the length is checked. For example, 12345 is rejected, while any six characters are
        // accepted as typed.
        if (strType.length()!= 6){
            // The focused view supplies the window token needed to hide the soft keyboard. When no
            // view has focus, the keyboard step is skipped.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
            }

            ProgressHelper.hide(activity.progressContext);
            Snackbar snackbar= Snackbar.make(activity.findViewById(android.R.id.content),"Enter 6 digit code", Snackbar.LENGTH_LONG);
            snackbar.setAction("OK",new EmptyClickListener());
            snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
            snackbar.show();
        }else {
            // setResult comes before finish, so the PIN is attached to the result the calling
            // screen receives.
            intent.putExtra("keyName", strType);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            Log.d("pin", "pin submitted");
        }
    }
}
