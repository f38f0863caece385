/*
 * Shows the KYC maintenance screen: onCreate only inflates its layout and sets up no input,
 * requests or navigation.
 */
package com.dornevia.digitalservices.kyc;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class KycUnderMaintain extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_under_maintain);
    }
}
