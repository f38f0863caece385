package com.dornevia.digitalservices.aeps;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import e.j_2;

public class ShowAepsHistoryActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_aeps_history);

    }
}
