/*
 * Shows a two-column grid holding a single "Service Wallet" item through UtilityAdapter. It then
 * queues a dashboard request for the logged-in member id, and its success and error listeners
 * receive this activity. valueOrZero turns blank or "NaN" strings into "0" for display.
 */
package com.dornevia.digitalservices.wallet;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import walletreport.WalletReportErrorListener;
import walletreport.WalletReportRequest;
import walletreport.WalletReportSuccessListener;

import java.util.ArrayList;
import java.util.Objects;

import model.IncomeItem;
import util.VolleySingleton;
import session.SessionHelper;
import ui.adapters.UtilityAdapter;

public class WalletReportActivity extends AppCompatActivity {

  public Toolbar toolbar;
  public WalletReportActivity activity;
  public String balance1, balance2, balance3, balance4;
  public WalletReportActivity context;
  public ArrayList<IncomeItem> walletItems;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallet_report);
    activity = this;
    context = this;
    toolbar = findViewById(R.id.walletReport_toolbar);
    toolbar.setTitle("All Wallet");
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    walletItems = new ArrayList<>();
    walletItems.add(new IncomeItem("Service Wallet", R.drawable.mall, 1));
    RecyclerView recyclerView = findViewById(R.id.walletReport_recyclerView);
    UtilityAdapter adapter = new UtilityAdapter(activity, walletItems);
    // Two spans per row, so the single item fills only the left column.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);

    // The member id from SessionHelper is appended as-is, without URL encoding.
    String memberIncomeUrl = "http://portal.example/android.asmx/GetMemberMLMDashBoard?MemberId=" + SessionHelper.getMemberId(this);
    WalletReportRequest request = new WalletReportRequest(
      this,
      memberIncomeUrl,
      new WalletReportSuccessListener(this),
      new WalletReportErrorListener(this)
    );
    // A 30 s first timeout with one retry; with the default multiplier of 1, the retry waits 60 s.
    request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    VolleySingleton.getInstance(this).addToRequestQueue(request);
  }

  /**
   * Returns "0" for null, "NaN", "" or a single space, and the value unchanged otherwise. For
   * example, "12.5" stays "12.5", while two spaces or "nan" also pass through unchanged, because
   * only those exact values are matched.
   */
  public static String valueOrZero(WalletReportActivity activity, String val) {
    return !(val == null || val.equals("NaN") || val.equals("") || val.equals(" ")) ? val : "0";
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Calls the superclass back handler directly, so the home arrow finishes this activity.
    if (item.getItemId() == android.R.id.home)
      super.onBackPressed();
    return super.onOptionsItemSelected(item);
  }

}
