/*
 * When the deposit screen opens, it asks the server for the member's saving account balance. When
 * the plan field is tapped, it requests a plan list for a choice dialog. Both requests go through
 * the shared Volley queue, and this activity is passed to each request and to its response and
 * error listeners. The plan tap creates the dialog with the recycler layout, and showChoiceList
 * later fills that dialog's RecyclerView, so the two share the dialog field.
 */
package com.dornevia.digitalservices.member_activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;

import com.dornevia.advannenidhi.R;

import app.keyvalue.KeyValueAdapter;
import app.network.CreateDepositErrorListener;
import app.network.CreateDepositErrorListener2;
import app.network.CreateDepositRequest;
import app.network.CreateDepositResponse;
import app.network.RdFillPlanRequest;
import app.network.SavingBalanceResponse;

import model.NameIdItem;

import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;

public class CreateDepositActivity extends AppCompatActivity {

    /**
     * All four aliases are set to this activity by one chained assignment in onCreate.
     */
    public CreateDepositActivity context, activity, progressContext, loadingContext;
    public Dialog dialog;
    public ArrayList<NameIdItem> optionList;
    public TextView valueOne, valueTwo, valueThree, valueFour, balanceView, savingAccountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_deposit);

        context = activity = progressContext = loadingContext = this;

        valueOne = findViewById(R.id.createDeposit_relation);
        valueTwo = findViewById(R.id.createDeposit_nomineeRelation);
        valueThree = findViewById(R.id.createDeposit_plan);
        valueFour = findViewById(R.id.createDeposit_planName);
        balanceView = findViewById(R.id.createDeposit_balance);
        savingAccountView = findViewById(R.id.createDeposit_savingAccount);

        valueThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is created on every tap, replacing the one held in the field,
                // before the plan request is sent. This gives showChoiceList a fresh recycler_data
                // view to fill.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.recycler_keyvalue);
                ProgressHelper.show(progressContext);
                RdFillPlanRequest request = new RdFillPlanRequest(CreateDepositActivity.this,
                        new CreateDepositResponse(CreateDepositActivity.this),
                        new CreateDepositErrorListener(CreateDepositActivity.this));
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(context).addToRequestQueue(request);
            }
        });

        // The balance lookup runs once per onCreate, with the session login id appended to the
        // query string.
        ProgressHelper.showProgress(loadingContext);
        String url = "http://members-api.example/android.asmx/GetSavingAccountBalance?MemberId=" + SessionHelper.getLoginId(context);
        CreateDepositRequest balanceRequest = new CreateDepositRequest(this, url,
                new SavingBalanceResponse(this), new CreateDepositErrorListener2(this));
        // The first attempt times out after 30 seconds, with one retry; under the default
        // multiplier of 1 the retry waits 30000 + 30000 × 1 = 60000 ms.
        balanceRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(balanceRequest);
    }

    /**
     * Requires that dialog has already been created with the recycler_keyvalue layout, which the
     * plan click does. target is passed to KeyValueAdapter unchanged.
     */
    public static void showChoiceList(CreateDepositActivity activity, ArrayList<NameIdItem> items, int target) {
        RecyclerView recyclerView = activity.dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = new KeyValueAdapter(activity.context, items, target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
