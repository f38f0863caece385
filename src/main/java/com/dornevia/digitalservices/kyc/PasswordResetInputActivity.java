/*
 * Takes a new transaction password and reports the outcome in a status dialog. onCreate binds the
 * views, reads the tvHead, pass and key extras, and wires the forgot link, verify button and close
 * icon. Each required view lookup throws at once if the layout lacks it. TxnPasswordClickListener
 * receives the new-password field and this activity. showStatusDialog dismisses the progress
 * dialog and builds one of four MaterialDialog variants chosen by a status code. The getters throw
 * when their field is still null, which is only the case before onCreate has set it.
 */
package com.dornevia.digitalservices.kyc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ButtonClickListener;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import app.dmr.handlers.ActivityActionRouter;
import app.dmr.handlers.ActivityCallback;
import app.dmr.handlers.ActivityClickListener;

import app.billing.CancelActionHandler;

import util.ProgressHelper;

import app.kyc.listeners.PasswordResetErrorListener;
import app.kyc.listeners.PasswordResetResponseListener;
import app.kyc.listeners.TxnPasswordClickListener;

public final class PasswordResetInputActivity extends AppCompatActivity {
    public Activity activity;
    public Context context;
    public ImageView closeImage;
    public TextView tvHead, tvForgotMPin;
    /**
     * Starts empty and is replaced in onCreate by the pass extra whenever an intent is present.
     */
    public String password = "";
    /**
     * Fallback for the key extra; a missing key gives 0, so the forgot link stays visible.
     */
    public final static int DEFAULT_KEY = 0;

    // Close-button handler: leaves the screen like the back key does
    public static void handleClick(PasswordResetInputActivity activity) {
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset_input);
        context = PasswordResetInputActivity.this;
        activity = PasswordResetInputActivity.this;
        View findViewById = findViewById(R.id.closeInput);
        // Throws a NullPointerException naming the lookup if the layout has no such view, so the
        // cast below never receives null.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.closeInput)");
        closeImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.passwordInput_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.passwordInput_tv)");
        tvHead = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.passwordInput_forgotPass);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.passwordInput_forgotPass)");
        tvForgotMPin = (TextView) findViewById3;
        EditText _newPasswordInput = findViewById(R.id.transPass_NewPassword);
        Button verifyButton = findViewById(R.id.btn_verifyCode);
        Intent intent = getIntent();
        if(intent != null) {
            String head = intent.getStringExtra("tvHead");
            // String.valueOf on a missing extra yields the four-letter text "null" rather than a
            // null reference, so password is never null after this line.
            password = String.valueOf(intent.getStringExtra("pass"));
            TextView textView = tvHead;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvHead");
                throw null;
            }
            textView.setText(head);
            int key = intent.getIntExtra("key", DEFAULT_KEY);
            // Only key 1 hides the forgot link; any other value shows it.
            if (key == 1) {
                getTvForgotMPin().setVisibility(View.GONE);
            } else {
                getTvForgotMPin().setVisibility(View.VISIBLE);
            }
        }
        // The forgot link and the close icon use the shared click listeners with codes 4 and 5
        // rather than inline handlers.
        getTvForgotMPin().setOnClickListener(new ActivityClickListener(this, 4));
        // The listener is handed the EditText itself, so it reads the typed password when the
        // button is clicked, not when the screen is created.
        verifyButton.setOnClickListener(new TxnPasswordClickListener(_newPasswordInput,this));
        ImageView imageView = closeImage;
        // closeImage was set from a checked lookup earlier, so this branch always runs and the
        // throw below is not reached from onCreate.
        if(imageView != null) {
           imageView.setOnClickListener(new ButtonClickListener(this, 5));
           return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("closeImage");
        throw null;
    }

    @Override
    public void onBackPressed() {
         super.onBackPressed();
    }


    /**
     * Like the two getters below, this returns the field or throws
     * UninitializedPropertyAccessException naming it when the field is still null.
     */
    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final TextView getTvForgotMPin() {
        TextView textView = this.tvForgotMPin;
        if (textView != null)
            return textView;
        Intrinsics.throwUninitializedPropertyAccessException("tvForgotMPin");
        throw null;
    }

    /**
     * Example: status 3 shows a non-cancellable Ok dialog whose button runs
     * PasswordResetResponseListener, while status 4 is the only variant the user can dismiss with
     * back or outside taps.
     */
    public final void showStatusDialog(int status, String title, String description) {
        // The progress dialog is dismissed first for every status, including unknown ones that
        // show nothing.
        ProgressHelper.dismiss(getActivity());
        AbstractDialog dialogBox = null;
        switch (status){
            case 1:
                // Status 1 is the only variant with two buttons: Confirm runs
                // ActivityCallback.MOBILE_RECHARGE and Cancel runs PasswordResetErrorListener.
                MaterialDialog transactionDialog = new MaterialDialog.Builder(this).setTitle(title).setMessage(description).setCancelable(false)
                        .setPositiveButton("Confirm", R.drawable.ic_check_24, ActivityCallback.MOBILE_RECHARGE)
                        .setNegativeButton("Cancel",R.drawable.ic_close, new PasswordResetErrorListener(this)).setAnimation(-111).build();
                dialogBox = transactionDialog;
                break;
            case 2:
                dialogBox = new MaterialDialog.Builder(this).setTitle(title).setMessage(description)
                        .setCancelable(false).setPositiveButton("Ok", R.drawable.ic_cross_mark, CancelActionHandler.resetCancel)
                        .setAnimation(R.raw.delete_anim)
                        .build();
                break;
            case 3:
                dialogBox = new MaterialDialog.Builder(this).setTitle(title).setMessage(description)
                        .setCancelable(false).setPositiveButton("Ok", R.drawable.ic_check_24, new PasswordResetResponseListener(this))
                        .setAnimation(R.raw.delete_anim)
                        .build();
                break;
            case 4:
                dialogBox = new MaterialDialog.Builder(this).setTitle(title).setMessage(description)
                        .setCancelable(true).setPositiveButton("Ok", R.drawable.ic_check_24, ActivityActionRouter.passwordResetRoute)
                        .setAnimation(R.raw.delete_anim)
                        .build();
                break;
            default:
                // Unknown status codes return here, so dialogBox is never null when show is
                // reached.
                return;
        }
        dialogBox.show();
    }


}
