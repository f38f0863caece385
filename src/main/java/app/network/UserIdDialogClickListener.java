/*
 * Click handler for one choice in a login dialog. It copies the text of the source view into the
 * target view, sets the login screen's help text to "User ID" and then dismisses the dialog.
 */
package app.network;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dornevia.digitalservices.member_activities.LoginActivity;

public final class UserIdDialogClickListener implements View.OnClickListener {

    public final LoginActivity loginScreen;
    public final TextView targetView;
    public final TextView sourceView;
    public final Dialog dialog;

    public UserIdDialogClickListener(LoginActivity activity, TextView target,
                                     TextView source, Dialog dialog) {
        loginScreen = activity;
        targetView = target;
        sourceView = source;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        targetView.setText(sourceView.getText().toString());
        loginScreen.helpText.setText("User ID");
        // The dialog is dismissed only after both texts are set, so it closes with the choice
        // already applied.
        dialog.dismiss();
    }
}
