/*
 * Lists the member's policies. onCreate wires the back icon and then queues a
 * MemberPolicyListRequest. A ResponseRouter tagged MODE_VIEW handles success and a
 * MemberDataHandler handles errors. Callbacks read the context and list through getContext and
 * getRecyclerView.
 */
package com.dornevia.digitalservices.investment;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import app.dmr.handlers.ResponseRouter;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.MemberDataHandler;

import java.util.ArrayList;

import app.loan.MemberPolicyListRequest;

import model.LoanDetail;

import util.VolleySingleton;

public final class MemberPolicyListActivity extends AppCompatActivity {

    public static final int MODE_NONE = 0;
    private static final int MODE_VIEW = 1;

    public Context context;
    public RecyclerView viewBeneficiaryRecycler;
    public ImageView backIcon;
    public ArrayList<LoanDetail> beneficiaryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_policy_list);

        // getContext returns this field, so it returns null until onCreate runs.
        context = this;

        backIcon = findViewById(R.id.relative_drawable_icon);
        viewBeneficiaryRecycler = findViewById(R.id.viewBeneficiaryRecycler);

        backIcon.setOnClickListener(view -> onBackPressed());

        // Runs after the views are bound, so the callbacks can use getRecyclerView.
        fetchMemberPolicies();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static entry point that calls the instance's onBackPressed.
     */
    public static void handleClick(MemberPolicyListActivity activity) {
        activity.onBackPressed();
    }

    private void fetchMemberPolicies() {
        MemberPolicyListRequest request =
                new MemberPolicyListRequest(MemberPolicyListActivity.this,
                        new ResponseRouter("http://api.memberbank.example/api/Masters/GetMemberPolicyList", this, MODE_VIEW),
                        new MemberDataHandler(MemberPolicyListActivity.this, 2));

        // Allows 10000 ms and one retry, the shortest timeout of the three list screens.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return viewBeneficiaryRecycler;
    }
}
