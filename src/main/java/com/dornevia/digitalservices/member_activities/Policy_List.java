/*
 * Shows the logged-in member's policies of one kind ("fd", "rd", "dd" or "mis"), chosen by the
 * launching intent's "type" extra. onCreate reads the extras, shows the progress layout and passes
 * a kind-specific endpoint to fetchPolicies. fetchPolicies appends the login id and sends a GET
 * through the shared Volley queue with session headers. Its response listener parses each row into
 * entries, then either calls showList to build the RecyclerView or shows the empty view. The
 * entries list must already exist when the response arrives, which onCreate ensures before
 * starting the request.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.keyvalue.PolicyListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

import model.PolicyListItem;

import session.SessionHelper;

/**
 * Each launch shows one list, driven by the "title" and "type" intent extras.
 */
public class Policy_List extends AppCompatActivity {

    //Activity instance
    public Policy_List activity;

    //Activity variables
    public Toolbar toolbar;
    public TextView backView;
    /**
     * Made visible only when the parsed response holds no rows.
     */
    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * Stays visible from onCreate until the request ends in a list, an empty result or a network
     * error.
     */
    public RelativeLayout progressLayout;

    //Adapter data
    public ArrayList<PolicyListItem> entries;

    //Other Data
    public String title;
    /**
     * Picks both the endpoint and how the response body is parsed.
     */
    public String type;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_list);

        //Setting activity instance
        activity = this;

        //Initializing activity variables
        toolbar = findViewById(R.id.policy_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        backView = toolbar.findViewById(R.id.policy_back);
        emptyView = findViewById(R.id.no_policies);
        progressLayout = findViewById(R.id.policy_progress);
        progressLayout.setVisibility(View.VISIBLE);

        //Getting data from intents
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        //Setting variables
        backView.setText(title);
        // Created before fetchPolicies runs because the response listener appends to this list.
        entries = new ArrayList<>();

        //Setting up url's for fetching policy details according to the type
        String url = "";
        // Each URL ends with its id parameter name and no value, and fetchPolicies appends the
        // login id. A type other than these four starts no request, so the progress layout stays
        // shown.
        switch (type) {
            case "fd":
                url = "https://portal.example/android.asmx/FDList?id=";
                fetchPolicies(url, "fd");
                break;
            case "rd":
                url = "https://portal.example/android.asmx/RDList?id=";
                fetchPolicies(url, "rd");
                break;
            case "dd":
                url = "https://portal.example/android.asmx/GetMemberDailyDepositList?MemberId=";
                fetchPolicies(url, "dd");
                break;
            case "mis":
                url = "https://portal.example/android.asmx/GetMemberMISList?MemberId=";
                fetchPolicies(url, "mis");
                break;
        }

        //Onclick listeners
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    //Fetching policies
    public final void fetchPolicies(String url, final String type) {
        // For example, "…FDList?id=" becomes "…FDList?id=" followed by the stored login id.
        url += SessionHelper.getLoginId(this); //Adding id to url

        // Method 0 is Volley's GET, and the body is delivered to the listener as a String.
        final Request request = new StringRequest(0, url,
                /*Listener*/  new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String response_data = (String) response;

                try {
                    JSONArray jsonArray = null;

                    //Setting the jsonarray according to the type
                    if (type.equals("dd") || type.equals("mis")) {
                        JSONObject jsonObject = new JSONObject(response_data);
                        jsonArray = jsonObject.getJSONArray("Table");
                    } else if (type.equals("rd") || type.equals("fd")) {
                        jsonArray = new JSONArray(response_data);
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j = jsonArray.getJSONObject(i);

                        // optInt gives 0 for a missing key, so a row without "ID" yields "0".
                        // optDouble gives NaN, so a missing amount becomes the text "NaN".
                        String id = String.valueOf(j.optInt("ID"));
                        String policyCode = j.optString("PolicyCode");
                        String branchId = String.valueOf(j.optInt("BranchId"));
                        String planCode = j.optString("PlanCode");
                        String policyTypeId = String.valueOf(j.optInt("PolicyTypeId"));
                        String policyType = j.optString("PolicyType");
                        String memberId = String.valueOf(j.optInt("MemberId"));
                        String policyDate = j.optString("PolicyDate");
                        String investmentAmount = String.valueOf(j.optDouble("InvestmentAmount"));
                        String maturityAmount = String.valueOf(j.optDouble("MaturityAmount"));
                        String maturityDate = j.optString("MaturityDate");
                        String isApproved = String.valueOf(j.optInt("IsApproved"));

                        // The item is built from the id, the policy and plan codes, both dates and
                        // both amounts.
                        PolicyListItem listItem = new PolicyListItem(id, policyCode, planCode, policyDate, investmentAmount, maturityAmount, maturityDate);

                        entries.add(listItem);
                    }

                    // showList runs once, after every row is appended, so the adapter starts with
                    // the complete list.
                    if (jsonArray.length() > 0) {
                        showList(type); //If the json array length is > 0, populate the list
                    } else {
                        emptyView.setVisibility(View.VISIBLE); //If the json array length is = 0, options is no content
                        progressLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On a parse failure the stack trace is printed, and the views are left as
                    // they are. Rows added before the failure remain in entries.
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hides the spinner before the toast, so a failed request does not leave
                        // the screen loading.
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(Policy_List.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            //Passing some request headdrs
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are read from the session at send time, through the activity field
                // set in onCreate.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                headers.put("LoginId", SessionHelper.getLoginId(activity));
                return headers;
            }
        };

        //Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The singleton shares one request queue across the app's screens.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    //To populate the list
    public final void showList(String type) {
        //Initializing the list using recycler view
        recyclerView = findViewById(R.id.policy_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same entries list and the type, so it can format rows per
        // policy kind.
        PolicyListAdapter adapter = new PolicyListAdapter(entries, type, this);
        recyclerView.setAdapter(adapter);
        // Disables nested scrolling so that any scrolling parent in the layout handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Runs only after the adapter is attached, so the list appears as the spinner disappears.
        progressLayout.setVisibility(View.GONE);
    }
}
