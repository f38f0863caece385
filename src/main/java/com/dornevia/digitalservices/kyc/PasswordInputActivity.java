/*
 * Collects a PIN for a purpose chosen by the launching screen. The intent supplies the heading
 * through the tvHead extra and a key that controls the forgot-password link. Submission is handed
 * to PinSubmitClickListener, which receives the PinView and the same launching intent. The close
 * icon uses ButtonClickListener with code 4.
 */
package com.dornevia.digitalservices.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ButtonClickListener;

import app.kyc.listeners.PinSubmitClickListener;

public class PasswordInputActivity extends AppCompatActivity{
    public ImageView closeImage;
    public TextView headingText, forgotPassText;
    public PasswordInputActivity context, activity, progressContext;
    /**
     * Fallback for the key extra; when the extra is missing it gives 0, which shows the
     * forgot-password link.
     */
    public static final int DEFAULT_CODE = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_input);
        context = PasswordInputActivity.this;
        activity = PasswordInputActivity.this;
        progressContext = PasswordInputActivity.this;
        closeImage = findViewById(R.id.closeInput);
        headingText = findViewById(R.id.passwordInput_tv);
        forgotPassText = findViewById(R.id.passwordInput_forgotPass);
        PinView pinView = findViewById(R.id.pinCode);
        Button verifyButton = findViewById(R.id.btn_verifyCode);

        Intent intent = getIntent();
        if(intent != null) {
            String head = intent.getStringExtra("tvHead");
            headingText.setText(head);
            int key = intent.getIntExtra("key", DEFAULT_CODE);
            // Only key 1 hides the link; 0, 2 or a missing extra all leave it visible.
            if(key == 1){
                forgotPassText.setVisibility(View.GONE);
            } else {
                forgotPassText.setVisibility(View.VISIBLE);
            }
        }

        // Forgot Password Button Click Listener
        forgotPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the transaction password reset screen and finishes this one, so back from
                // the reset screen does not return to the PIN entry.
                Intent intent = new Intent(context,TransactionPasswordResetActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The listener gets the intent read above, so any extras it needs come from whoever
        // launched this screen.
        verifyButton.setOnClickListener(new PinSubmitClickListener(activity, pinView, intent));

        //Close Button Click Listener
        closeImage.setOnClickListener(new ButtonClickListener(activity,4));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
