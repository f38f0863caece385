package com.dornevia.digitalservices.income_report;

import a2.f_2;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import app.referral.TeamErrorListener;
import app.referral.TeamRequest;
import app.referral.TeamResponseListener;

import e.j_2;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Objects;

import models.ReferralIncome;

public class AppReferralIncomeActivity extends j_2 {
    public AppReferralIncomeActivity context;
    public AppReferralIncomeActivity activity;
    public ArrayList<ReferralIncome> referralItems;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_referral_income);

        context = this;
        activity = this;

        toolbar = findViewById(R.id.ari_toolbar);
        toolbar.setTitle("Referral Income");
        w(toolbar);
        Objects.requireNonNull(u()).m(true);

        ProgressHelper.show(activity);

        String urlString = "http://api.example/android.asmx/GetAppReferralIncome?MemberId=" +
                SessionHelper.getMemberId(context);

        Log.d("showTeamView url", urlString);
        TeamRequest request = new TeamRequest(
                this,
                urlString,
                new TeamResponseListener(AppReferralIncomeActivity.this),
                new TeamErrorListener(AppReferralIncomeActivity.this)
        );

        request.l = new f_2(30000, 1);
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
