/*
 * Shows the fixed-deposit layout. Back starts Main2Activity and finishes this screen, because the
 * menu finished itself when it opened this one. onClick has an empty body, so clicks routed to it
 * do nothing.
 */
package com.dornevia.digitalservices.employee_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class AddNewFDActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate; the back handler uses it as the Intent context.
     */
    public AddNewFDActivity context;
    public void onBackPressed() {
        startActivity(new Intent(context,Main2Activity.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_fd);
        context = this;
    }

    @Override
    public void onClick(View view) {

    }
}
