/*
 * Activity that only inflates the AEPS history layout; it loads no data and attaches no listeners,
 * so it shows what the layout declares.
 */
package com.dornevia.digitalservices.aeps;

import android.os.Bundle;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class ShowAepsHistoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_aeps_history);

    }
}
