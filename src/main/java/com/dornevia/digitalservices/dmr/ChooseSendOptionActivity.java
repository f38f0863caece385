/*
 * Menu screen offering three ways to send money. onCreate titles the toolbar, installs it as the
 * action bar with the up arrow enabled, and registers the activity itself as click listener on
 * three text views. onClick then starts SendMoneyAlterActivity with an "id" extra of 1 or 2, or
 * PayUsingQrUpiActivity with "id" 3, depending on which view was tapped.
 */
package com.dornevia.digitalservices.dmr;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class ChooseSendOptionActivity extends AppCompatActivity implements View.OnClickListener{
    public ChooseSendOptionActivity activity;
    public Toolbar toolbar;
    public TextView tvToBankAccount, tvToUpiQrCode, tvAppName;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose_send_option);
        this.activity = this;
        this.toolbar = (Toolbar)this.findViewById(R.id.cso_toolbar);
        this.toolbar.setTitle("Send Money");
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // Throws NullPointerException if no support action bar is installed, so the up-arrow call
        // below never runs on null.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        tvToBankAccount = this.findViewById(R.id.cso_toBankAccount);
        tvToUpiQrCode = this.findViewById(R.id.cso_toUpiQrCode);
        tvAppName = this.findViewById(R.id.cso_aapName);
        tvToBankAccount.setOnClickListener(this);
        tvToUpiQrCode.setOnClickListener(this);
        tvAppName.setOnClickListener(this);
        tvAppName.setText(com.karumi.dexter.R.string.app_name);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // On a match, back navigation runs and the item is still passed to the superclass handler.
        if (item.getItemId() == 16908332) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A switch on view ids needs them to be compile-time constants, which holds for R ids in
        // an application module.
        switch(view.getId()) {
            // The app-name view and the bank-account view open the same screen and differ only in
            // the "id" extra, 2 versus 1.
            case R.id.cso_aapName:
                intent = new Intent(this.activity, SendMoneyAlterActivity.class);
                intent.putExtra("id", 2);
                this.startActivity(intent);
                break;
            case R.id.cso_toBankAccount:
                intent = new Intent(this.activity, SendMoneyAlterActivity.class);
                intent.putExtra("id", 1);
                this.startActivity(intent);
                break;
            case R.id.cso_toUpiQrCode:
                intent = new Intent(this.activity, PayUsingQrUpiActivity.class);
                intent.putExtra("id", 3);
                this.startActivity(intent);
                break;
            // Only the three views above are given this listener in this class, so this branch
            // runs only if another view is given it.
            default:
                Toast.makeText(this.activity, "Coming Soon", Toast.LENGTH_SHORT).show();
        }
    }
}
