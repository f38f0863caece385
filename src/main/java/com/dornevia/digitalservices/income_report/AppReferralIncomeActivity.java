/*
 * Shows the logged-in member's app referral income. onCreate sets the toolbar title, shows the
 * progress indicator and queues a TeamRequest for the session's member id. The request's
 * TeamResponseListener and TeamErrorListener both receive this activity, which carries the public
 * referralItems list. The up arrow acts as back.
 */
package com.dornevia.digitalservices.income_report;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import app.referral.TeamErrorListener;
import app.referral.TeamRequest;
import app.referral.TeamResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Objects;

import model.ReferralIncome;

public class AppReferralIncomeActivity extends AppCompatActivity {
    /**
     * context and activity both point to this instance once onCreate runs.
     */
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
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Shown before the request is queued and never hidden within this class.
        ProgressHelper.show(activity);

        String urlString = "http://api.example/android.asmx/GetAppReferralIncome?MemberId=" +
                SessionHelper.getMemberId(context);

        // The same log tag is used by the member team and virtual referral screens, so filtering
        // on it shows the URLs of all three.
        Log.d("showTeamView url", urlString);
        TeamRequest request = new TeamRequest(
                this,
                urlString,
                new TeamResponseListener(AppReferralIncomeActivity.this),
                new TeamErrorListener(AppReferralIncomeActivity.this)
        );

        // Up to 30 seconds per attempt with a single retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Back handling runs first, then the superclass result is returned for any item.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
