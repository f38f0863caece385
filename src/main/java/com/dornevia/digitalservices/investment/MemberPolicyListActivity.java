package com.dornevia.digitalservices.investment;

import a2.f_2;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import app.dmr.handlers.ResponseRouter;

import e.j_2;

import app.handlers.MemberDataHandler;

import java.util.ArrayList;

import app.loan.MemberPolicyListRequest;

import models.LoanDetail;

import network.VolleySingleton;

public final class MemberPolicyListActivity extends j_2 {

    public static final int MODE_NONE = 0;
    private static final int MODE_VIEW = 1;

    public Context context;
    public RecyclerView viewBeneficiaryRecycler;
    public ImageView backIcon;
    public ArrayList<LoanDetail> policies;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_policy_list);

        context = this;

        backIcon = findViewById(R.id.relative_drawable_icon);
        viewBeneficiaryRecycler = findViewById(R.id.viewBeneficiaryRecycler);

        backIcon.setOnClickListener(view -> onBackPressed());

        fetchMemberPolicies();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    private void fetchMemberPolicies() {
        MemberPolicyListRequest request =
                new MemberPolicyListRequest(MemberPolicyListActivity.this,
                        new ResponseRouter("http://api.memberbank.example/api/Masters/GetMemberPolicyList", this, MODE_VIEW),
                        new MemberDataHandler(MemberPolicyListActivity.this, 2));

        request.l = new f_2(10000, 1);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getViewBeneficiaryRecycler() {
        return viewBeneficiaryRecycler;
    }
}
