/*
 * Lets the user choose a new four-digit code with PasscodeView in set mode, and
 * RegisterPassCodeListener handles the result. An optional "hsp" extra is stored in the public
 * hspValue field. Pressing back leaves this screen and opens MainActivity.
 */
package com.dornevia.digitalservices.biometric;

import android.content.Intent;
import android.os.Bundle;

import com.hanks.passcodeview.PasscodeView;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import passcode.RegisterPassCodeListener;
import session.SessionHelper;

public class RegisterPassCodeActivity extends AppCompatActivity {

    public PasscodeView passcodeView;
    public RegisterPassCodeActivity activity;
    /**
     * Starts as an empty string and keeps it when the intent has no extras.
     */
    public String hspValue="";


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pass_code);
        activity=this;

        passcodeView =  findViewById(R.id.register_passcodeView);

        SessionHelper.getPin(activity);


        Bundle bd = getIntent().getExtras();
        if(bd!=null)
        {
            hspValue = bd.getString("hsp");
        }

        // register a new passcode
        passcodeView.setPasscodeType(PasscodeView.PasscodeViewType.TYPE_SET_PASSCODE);
        // passcode length
        passcodeView.setPasscodeLength(4);
        // The listener is given this activity, so hspValue and the view are reachable from it.
        passcodeView.setListener(new RegisterPassCodeListener(RegisterPassCodeActivity.this));

    }


    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // The default back handling runs first and finishes this screen, then MainActivity is
        // started explicitly.
        startActivity(new Intent(activity, MainActivity.class));
    }
}
