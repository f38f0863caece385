/*
 * Presents three deposit choices and opens the matching account-opening screen for the one tapped.
 * onCreate sets up the toolbar, turns on its up arrow and registers the activity itself as click
 * listener for the three option views. onClick then switches on the view id to build the Intent.
 * Each launched screen receives a "title" string and a "depositId" string ("1", "2" or "3").
 */
package com.dornevia.digitalservices.member_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class ChooseDepositActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and used as the Intent context in onClick.
     */
    public ChooseDepositActivity activityContext;
    public Toolbar toolbar;
    public TextView ddOption, fdOption, rdOption;

    @Override
    public void onClick(View view) {
        Intent intent = null;
        String id="";
        switch (view.getId()) {
            case R.id.chooseDeposit_dd :
                intent = new Intent(activityContext, OpenDdByMember.class);
                intent.putExtra("title", "Open Daily Deposit");
                id = "1";
                break;
            case R.id.chooseDeposit_fd :
                intent = new Intent(activityContext, OpenFdByMember.class);
                intent.putExtra("title", "Open Fixed Deposit");
                id = "2";
                break;
            case R.id.chooseDeposit_rd :
                intent = new Intent(activityContext, OpenRdByMember.class);
                intent.putExtra("title", "Open Recurring Deposit");
                id = "3";
                break;
            // Any other view id returns here, so the null intent is never used below.
            default: return;
        }
        // Shared by all three branches; for example, tapping the fixed-deposit option sends
        // depositId "2".
        intent.putExtra("depositId", id);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_deposit);
        activityContext = this;

        toolbar = (Toolbar) findViewById(R.id.chooseDeposit_toolbar);
        toolbar.setTitle("Deposit");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException if no support action bar is available.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        ddOption = (TextView) findViewById(R.id.chooseDeposit_dd);
        fdOption = (TextView) findViewById(R.id.chooseDeposit_fd);
        rdOption = (TextView) findViewById(R.id.chooseDeposit_rd);

        ddOption.setOnClickListener(this);
        fdOption.setOnClickListener(this);
        rdOption.setOnClickListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home. It triggers back navigation, and the
        // item is still passed on to the superclass handler.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
