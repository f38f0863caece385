/*
 * Shows the logged-in member's team tree. onCreate titles the toolbar, shows the progress
 * indicator and queues a MemberTeamRequest for the session's member id. Both the response and
 * error listeners get this activity, which also carries the public teamMembers list. Pressing the
 * up arrow behaves like back.
 */
package com.dornevia.digitalservices.income_report;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import app.referral.MemberTeamErrorListener;
import app.referral.MemberTeamRequest;
import app.referral.MemberTeamResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Objects;

import model.MemberTeamItem;

public class MemberTeamActivity extends AppCompatActivity {
    /**
     * activity and context both refer to this instance after onCreate assigns them.
     */
    public MemberTeamActivity activity;
    public ArrayList<MemberTeamItem> teamMembers;
    public MemberTeamActivity context;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_team);

        context = this;
        activity = this;

        toolbar = findViewById(R.id.memberTeam_toolbar);
        toolbar.setTitle("Team Tree");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The indicator is left showing; this class never hides it.
        ProgressHelper.show(activity);

        String urlString = "http://api.example/android.asmx/GetMemberTeam?MemberId=" + SessionHelper.getMemberId(context);

        Log.d("showTeamView url", urlString);
        MemberTeamRequest request = new MemberTeamRequest(
                this,
                urlString,
                new MemberTeamResponseListener(MemberTeamActivity.this),
                new MemberTeamErrorListener(MemberTeamActivity.this)
        );

        // A 30 second timeout per attempt, retried once.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The superclass back handling runs, then the superclass result is returned anyway.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
