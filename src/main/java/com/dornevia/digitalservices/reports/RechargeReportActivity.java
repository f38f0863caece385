/*
 * Displays a screen built only from the activity_recharge_report layout, with no state or logic of
 * its own.
 */
package com.dornevia.digitalservices.reports;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public final class RechargeReportActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The AppCompat base setup runs before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);
    }
}
