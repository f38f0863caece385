/*
 * Shows a four-digit check screen whose expected code comes from one of two places. When the
 * launching intent has extras, an "hsp" extra equal to "hsp" hides the register link and reads the
 * pin from the "BANK" preferences. With no extras, the pin comes from SessionHelper.getPin. The
 * stored code must be all digits before PasscodeView receives it in check mode, and
 * PassCodeListener handles the outcome. The "login with" text leaves for
 * UserMobileRegisterActivity instead.
 */
package com.dornevia.digitalservices.biometric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hanks.passcodeview.PasscodeView;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import androidx.appcompat.app.AppCompatActivity;
import passcode.PassCodeListener;
import session.SessionHelper;

public class PassCodeActivity extends AppCompatActivity {

    public PasscodeView passcodeView;

    /**
     * mode keeps the "hsp" extra as read; passcode is the expected code that onCreate hands to the
     * view once it passes the digit check.
     */
    public String mode="",passcode;

    public PassCodeActivity activity;
    public TextView loginWithText;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        activity=this;

        passcodeView =  findViewById(R.id.passcodeView);
        loginWithText=findViewById(R.id.passCode_loginWith);
        // Starts the registration screen without finishing this one, so back returns here.
        loginWithText.setOnClickListener(v -> {
            startActivity(new Intent(activity, UserMobileRegisterActivity.class));

        });

        Bundle bd = getIntent().getExtras();
        if(bd!=null)
        {
            mode = bd.getString("hsp");
            // Only in "hsp" mode is the register link hidden and the pin taken from preferences;
            // an absent "security_pin" gives an empty string.
            if(mode.equals("hsp"))
            {
                loginWithText.setVisibility(View.GONE);
                SharedPreferences bank_details = getSharedPreferences("BANK", Context.MODE_PRIVATE);
                passcode = bank_details.getString("security_pin", "");
            }
        }else{
            // No extras at all means the session pin is the code to check against.
            passcode = SessionHelper.getPin(activity);
        }


        // passcode length
        passcodeView.setPasscodeLength(4);
        // the stored passcode may contain digits only
        for (int i = 0; i < passcode.length(); i++) {
            char digit = passcode.charAt(i);
            // Any character outside '0'..'9' throws and ends onCreate, so the view is never set
            // up. An empty code passes because the loop does not run.
            if (digit < '0' || digit > '9') {
                throw new RuntimeException("must be number digit");
            }
        }
        passcodeView.setLocalPasscode(passcode);
        // check the entered passcode against the stored one
        passcodeView.setPasscodeType(PasscodeView.PasscodeViewType.TYPE_CHECK_PASSCODE);
        // The listener gets this activity, so it can act on the screen once the entered code has
        // been checked.
        passcodeView.setListener(new PassCodeListener(PassCodeActivity.this));

    }

}
