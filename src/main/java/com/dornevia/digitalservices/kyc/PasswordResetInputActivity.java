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

import e.j_2;

import app.handlers.ButtonClickListener;

import k8.AlertDialogBox;
import k8.MessageDialog;

import m8.ButtonConfig;

import n2.q_2;

import app.dmr.handlers.ActivityActionRouter;
import app.dmr.handlers.ActivityCallback;
import app.dmr.handlers.ActivityClickListener;

import app.billing.CancelActionHandler;

import u7.ProgressHelper;

import app.kyc.listeners.PasswordResetErrorListener;
import app.kyc.listeners.PasswordResetResponseListener;
import app.kyc.listeners.TxnPasswordClickListener;

public final class PasswordResetInputActivity extends j_2 {
    public Activity activity;
    public Context context;
    public ImageView closeImage;
    public TextView tvHead, tvForgotMPin;
    public String password = "";
    public final static int DEFAULT_KEY = 0;

    // Close-button handler: leaves the screen like the back key does
    public static void closeInput(PasswordResetInputActivity activity) {
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset_input);
        context = PasswordResetInputActivity.this;
        activity = PasswordResetInputActivity.this;
        View findViewById = findViewById(R.id.closeInput);
        q_2.f(findViewById, "findViewById(R.id.closeInput)");
        closeImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.passwordInput_tv);
        q_2.f(findViewById2, "findViewById(R.id.passwordInput_tv)");
        tvHead = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.passwordInput_forgotPass);
        q_2.f(findViewById3, "findViewById(R.id.passwordInput_forgotPass)");
        tvForgotMPin = (TextView) findViewById3;
        EditText _newPasswordInput = findViewById(R.id.transPass_NewPassword);
        Button verifyButton = findViewById(R.id.btn_verifyCode);
        Intent intent = getIntent();
        if(intent != null) {
            String head = intent.getStringExtra("tvHead");
            password = String.valueOf(intent.getStringExtra("pass"));
            TextView textView = tvHead;
            if (textView == null) {
                q_2.n("tvHead");
                throw null;
            }
            textView.setText(head);
            int key = intent.getIntExtra("key", DEFAULT_KEY);
            if (key == 1) {
                getTvForgotMPin().setVisibility(View.GONE);
            } else {
                getTvForgotMPin().setVisibility(View.VISIBLE);
            }
        }
        getTvForgotMPin().setOnClickListener(new ActivityClickListener(this, 4));
        verifyButton.setOnClickListener(new TxnPasswordClickListener(_newPasswordInput,this));
        ImageView imageView = closeImage;
        if(imageView != null) {
           imageView.setOnClickListener(new ButtonClickListener(this, 5));
           return;
        }
        q_2.n("closeImage");
        throw null;
    }

    @Override
    public void onBackPressed() {
         super.onBackPressed();
    }


    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        q_2.n("activity");
        throw null;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        q_2.n("context");
        throw null;
    }

    public final TextView getTvForgotMPin() {
        TextView textView = this.tvForgotMPin;
        if (textView != null)
            return textView;
        q_2.n("tvForgotMPin");
        throw null;
    }

    public final void showStatusDialog(int status, String title, String description) {
        ProgressHelper.dismiss(getActivity());
        AlertDialogBox dialogBox = null;
        switch (status){
            case 1:
                MessageDialog transactionDialog = new MessageDialog(this, title, description, false,
                        new ButtonConfig("Confirm", R.drawable.ic_check_24, ActivityCallback.MOBILE_RECHARGE),
                        new ButtonConfig("Cancel",R.drawable.ic_close, new PasswordResetErrorListener(this)),-111);
                dialogBox = transactionDialog;
                break;
            case 2:
                dialogBox = new MessageDialog(this, title, description,
                        false, new ButtonConfig("Ok", R.drawable.ic_cross_mark, CancelActionHandler.resetCancel),
                        null,
                        R.raw.delete_anim);
                break;
            case 3:
                dialogBox = new MessageDialog(this, title, description,
                        false, new ButtonConfig("Ok", R.drawable.ic_check_24, new PasswordResetResponseListener(this)),
                        null,
                        R.raw.delete_anim);
                break;
            case 4:
                dialogBox = new MessageDialog(this, title, description,
                        true, new ButtonConfig("Ok", R.drawable.ic_check_24, ActivityActionRouter.passwordResetRoute),
                        null,
                        R.raw.delete_anim);
                break;
            default:
                return;
        }
        dialogBox.showDialog();
    }


}
