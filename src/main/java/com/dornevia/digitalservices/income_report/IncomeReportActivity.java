/*
 * Presents the income report menu as a two-column grid. onCreate sets up the toolbar and wires two
 * buttons to open the app and virtual referral income screens, but hides both. It then builds a
 * one-entry incomeItems list and hands it to a UtilityAdapter on the RecyclerView. Back and the up
 * arrow both go through onBackPressed.
 */
package com.dornevia.digitalservices.income_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import model.IncomeItem;

import java.util.ArrayList;
import java.util.Objects;

import ui.adapters.UtilityAdapter;

public class IncomeReportActivity extends AppCompatActivity {
    public Button referralButton, virtualButton;
    public Toolbar toolbar;
    public ArrayList<IncomeItem> incomeItems;
    public IncomeReportActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_report);
        context = this;

        toolbar = findViewById(R.id.incomeReport_toolbar);
        toolbar.setTitle("Income Report");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        referralButton = findViewById(R.id.ir_refIncome_btn);
        virtualButton = findViewById(R.id.ir_virIncome_btn);

        // GONE hides the buttons and frees their space; their click listeners below stay attached,
        // so making them visible again is enough to use them.
        referralButton.setVisibility(View.GONE);
        virtualButton.setVisibility(View.GONE);

        referralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AppReferralIncomeActivity, which fetches its own data in its onCreate.
                IncomeReportActivity.this.startActivity(new Intent(context, AppReferralIncomeActivity.class));
            }
        });

        virtualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeReportActivity.this.startActivity(new Intent(context, VirtualReferralIncomeActivity.class));
            }
        });

        incomeItems = new ArrayList<>();
        // Only the app referral entry is listed, so the grid's second column stays empty; the
        // final 1 is passed to IncomeItem as it stands.
        incomeItems.add(new IncomeItem("App Referral Income", R.drawable.img_referral_income, 1));

        RecyclerView recyclerView = findViewById(R.id.iReport_recyclerView);

        UtilityAdapter adapter = new UtilityAdapter(context, incomeItems);
        // Two columns per row; the single item sits in the first cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, the list dispatches no nested scroll events to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // This only calls the superclass, but onOptionsItemSelected routes the up arrow here, so
        // any change to back handling applies to both.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
