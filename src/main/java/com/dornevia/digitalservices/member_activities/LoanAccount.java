/*
 * Shows the logged-in member's loans in a list. onCreate shows the progress overlay and queues a
 * Volley request for the loan list, keyed by the session login id, handing this activity to the
 * response and error listeners. setupList later binds the loans list to a RecyclerView and hides
 * the overlay. Because setupList reads loans and progressLayout, it must run only after onCreate
 * has set them, and loans should be filled before the adapter is built from it.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.keyvalue.LoanPolicyAdapter;
import app.network.LoanAccountAuthRequest;
import app.network.LoanAccountErrorListener;
import app.network.LoanAccountResponseListener;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.ArrayList;

import util.VolleySingleton;

import model.LoanPolicyItem;

public class LoanAccount extends AppCompatActivity {

    public LoanAccount activityContext;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView noLoanText;
    public RecyclerView loanList;
    /**
     * Starts empty in onCreate; the adapter built in setupList is given this same list object.
     */
    public ArrayList<LoanPolicyItem> loans;
    public RelativeLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_account);

        toolbar = (Toolbar) findViewById(R.id.loan_toolbar);
        setSupportActionBar(toolbar);
        activityContext = this;
        setTitle("");
        loans = new ArrayList<>();
        backButton = (TextView)toolbar.findViewById(R.id.loan_back);
        noLoanText = (TextView) findViewById(R.id.no_loan);
        progressLayout = (RelativeLayout)findViewById(R.id.loan_progress);

        progressLayout.setVisibility(View.VISIBLE);
        LoanAccountAuthRequest request = new LoanAccountAuthRequest(activityContext, "http://members-portal.example/android.asmx/GetMemberLoanList?MemberId=" + SessionHelper.getLoginId(activityContext), new LoanAccountResponseListener(activityContext), new LoanAccountErrorListener(activityContext));
        // Volley retry policy: a 10000 ms initial timeout, one retry, and the default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up the RecyclerView each time it runs. An empty loans list still gives an attached but
     * empty list, and noLoanText is not touched here.
     */
    public final void setupList() {
        loanList = (RecyclerView) findViewById(R.id.loan_list);
        loanList.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        loanList.setLayoutManager(lm);
        LoanPolicyAdapter adapter = new LoanPolicyAdapter(activityContext, loans);
        loanList.setAdapter(adapter);
        loanList.setNestedScrollingEnabled(false);
        // The divider follows the layout manager's orientation, which is vertical for a default
        // LinearLayoutManager.
        DividerItemDecoration id = new DividerItemDecoration(loanList.getContext(), ((LinearLayoutManager) lm).getOrientation());
        loanList.addItemDecoration(id);
        // Hiding the overlay here means it stays visible until the list has been bound.
        progressLayout.setVisibility(View.GONE);
    }
}
