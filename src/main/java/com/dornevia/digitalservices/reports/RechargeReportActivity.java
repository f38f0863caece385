package com.dornevia.digitalservices.reports;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import e.j_2;

public final class RechargeReportActivity extends j_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);
    }
}
