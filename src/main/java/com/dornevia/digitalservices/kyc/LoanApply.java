package com.dornevia.digitalservices.kyc;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import e.j_2;

public class LoanApply extends j_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_apply);
    }
}
