/*
 * Shows a balance and a title taken from the "balance" and "title" intent extras, with a back
 * arrow in the toolbar. With no extras, it shows a toast and the fields stay null, so the balance
 * text becomes " ₹ null".
 */
package com.dornevia.digitalservices.wallet;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class WalletBalanceActivity extends AppCompatActivity {

  public Toolbar toolbar;
  public WalletBalanceActivity activity;
  public TextView balanceText;
  public String balance,title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallet_balance);
    activity = this;
    RelativeLayout layout = findViewById(R.id.walletBalance_relative);
    toolbar = layout.findViewById(R.id.walletBalance_toolbar);
    toolbar.setTitle("Balance");
    // setSupportActionBar must come before getSupportActionBar, or the action bar would be null
    // and requireNonNull would throw.
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);


    balanceText = findViewById(R.id.walletBalance_showBalance);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      balance = bundle.getString("balance");
      title = bundle.getString("title");
      bundle.getInt("id", 0);
    } else {
      Toast.makeText(activity, "Income Not Generated", Toast.LENGTH_SHORT).show();
    }

    String newBalance = " \u20B9 " + balance;


    // Replaces the "Balance" title set before the toolbar became the action bar.
    toolbar.setTitle(title);
    balanceText.setText(newBalance);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // onBackPressed here only delegates to super, so the home arrow finishes this activity.
    if (item.getItemId() == android.R.id.home)
      onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
