package com.dornevia.digitalservices.member_activities;

import a2.f_2;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import app.keyvalue.LoanPolicyAdapter;
import app.network.LoanAccountAuthRequest;
import app.network.LoanAccountErrorListener;
import app.network.LoanAccountResponseListener;

import com.dornevia.advannenidhi.R;

import e.j_2;

import session.SessionHelper;

import java.util.ArrayList;

import requestqueue.VolleySingleton;

import models.LoanPolicyItem;

public class LoanAccount extends j_2 {

    public LoanAccount activityContext;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView noLoanText;
    public RecyclerView loanList;
    public ArrayList<LoanPolicyItem> loans;
    public RelativeLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_account);

        toolbar = (Toolbar) findViewById(R.id.loan_toolbar);
        w(toolbar);
        activityContext = this;
        setTitle("");
        loans = new ArrayList<>();
        backButton = (TextView)toolbar.findViewById(R.id.loan_back);
        noLoanText = (TextView) findViewById(R.id.no_loan);
        progressLayout = (RelativeLayout)findViewById(R.id.loan_progress);

        progressLayout.setVisibility(View.VISIBLE);
        LoanAccountAuthRequest request = new LoanAccountAuthRequest(activityContext, "http://members-portal.example/android.asmx/GetMemberLoanList?MemberId=" + SessionHelper.getLoginId(activityContext), new LoanAccountResponseListener(activityContext), new LoanAccountErrorListener(activityContext));
        request.l = new f_2(10000, 1);
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void setupList() {
        loanList = (RecyclerView) findViewById(R.id.loan_list);
        loanList.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(1);
        loanList.setLayoutManager(lm);
        LoanPolicyAdapter adapter = new LoanPolicyAdapter(activityContext, loans);
        loanList.setAdapter(adapter);
        loanList.setNestedScrollingEnabled(false);
        l_2 id = new l_2(loanList.getContext(), ((LinearLayoutManager) lm).r);
        loanList.h(id);
        progressLayout.setVisibility(View.GONE);
    }
}
