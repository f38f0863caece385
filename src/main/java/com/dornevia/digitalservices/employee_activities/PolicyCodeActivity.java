/*
 * Lets the user look up a record either by exact policy code or by member name, then either opens
 * a collection screen or lists the matches. onCreate reads the "type" and "typeN" extras; when
 * type is 0 the radio buttons choose the numeric type through searchByType, otherwise routeSearch
 * uses the launch type as it is. Code lookups go to openCollection, which picks an endpoint,
 * fetches a "Table" array and hands it as JSON text to one of several collection activities before
 * finishing. Name searches go to searchLoanList or searchPolicyList, which turn each row into a
 * MemberPolicyItem in searchResults and pass them to showResults for the RecyclerView. Every
 * request is a Volley GET that carries three session headers and uses a 10-second timeout with one
 * retry.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.keyvalue.MemberPolicyAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;
import util.VolleySingleton;

import model.MemberPolicyItem;

public class PolicyCodeActivity extends AppCompatActivity {
    public TextView backButton, memberSearchButton, searchButton;
    public Toolbar toolbar;
    public EditText policyCodeInput, memberNameInput;
    public RadioButton rdRadioButton, ddRadioButton, allRadioButton;
    /**
     * Value of the "type" extra, defaulting to 0; 0 lets the radio buttons choose the type, and
     * any other value is used directly by routeSearch.
     */
    public int launchType;
    /**
     * The "typeN" extra, passed on unchanged as the kind string that routeSearch and
     * openCollection compare with "loan", "t2" and "policy".
     */
    public String typeName;
    public RelativeLayout progressLayout;
    /**
     * Both this field and activity are set to this in onCreate; appContext serves as the Context
     * for toasts, headers and the adapter, and activity is what ProgressHelper.hide receives.
     */
    public PolicyCodeActivity appContext;
    public PolicyCodeActivity activity;
    /**
     * Replaced by a new list on each name-search response that parses, so it only ever holds the
     * latest result set.
     */
    public ArrayList<MemberPolicyItem> searchResults;

    // mode 1 looks up a policy code, mode 2 searches by member name
    public static void routeSearch(PolicyCodeActivity activity, String query, int type, String kind, int mode) {
        // Only type 6 with kind "loan" or "t2" sends anything; any other type, kind or mode
        // returns without a request and without touching the progress views.
        if (mode == 1) {
            if (type == 6 && kind.equals("loan")) {
                // Kind is passed through so openCollection chooses GetLoanDetail for "loan" and
                // GetLoanWoEMIDetail for "t2".
                activity.openCollection(query, 6, kind);
            }
            else if (type == 6 && kind.equals("t2")) {
                activity.openCollection(query, 6, kind);
            }
        }
        else if (mode == 2) {
            if (type == 6 && kind.equals("loan")) {
                // Both kinds reach the same loan name-search endpoint here; inside searchLoanList
                // the kind only appears in the log.
                activity.searchLoanList(query, type, kind);
            }
            else if (type == 6 && kind.equals("t2")) {
                activity.searchLoanList(query, type, kind);
            }
        }
    }

    public final void searchLoanList(String query, int type, String kind) {
        Log.d("type C", kind);
        // Uri.encode escapes the typed text, so "Ram Lal" is sent as "Ram%20Lal", and type becomes
        // the PolicyTypeId parameter.
        String url = "https://finance-portal.example/android.asmx/SearchLoanListName?Search=" + Uri.encode(query) + "&PolicyTypeId=" + type;
        StringRequest request = new StringRequest(0, url,
                res -> {
                    Log.d("Member Response", res);
                    // The ProgressHelper indicator is hidden before parsing, so it goes away
                    // whether rows are found, none are found or the JSON fails.
                    ProgressHelper.hide(activity);
                    searchResults = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(res);
                        JSONArray array = object.getJSONArray("Table");
                        // An empty Table only shows a toast; showResults is not called, so any
                        // list from an earlier search stays on screen.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                // Hides the policy-code entry area once there is at least one
                                // match; it runs on every row, but after the first pass the view
                                // is already gone.
                                findViewById(R.id.policyActivity_linear1).setVisibility(View.GONE);
                                JSONObject obj1 = array.getJSONObject(i);
                                // optString returns "" for a missing key, so a row lacking a field
                                // still yields an item with an empty value instead of throwing.
                                String policyCode = obj1.optString("PolicyCode");
                                String planTypeId = obj1.optString("PlanTypeId");
                                String memberCode = obj1.optString("MemberCode");
                                String memberName = obj1.optString("MemberName");
                                String fatherName = obj1.optString("FatherName");
                                MemberPolicyItem mpItem = new MemberPolicyItem(policyCode, planTypeId, memberCode, memberName, fatherName);
                                searchResults.add(mpItem);
                            }
                            PolicyCodeActivity.showResults(PolicyCodeActivity.this, searchResults, appContext);
                        }
                        else {
                            Toast.makeText(appContext, "Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Both indicators are cleared on failure: ProgressHelper here and
                    // progressLayout inside showNetworkError.
                    ProgressHelper.hide(activity);
                    PolicyCodeActivity.showNetworkError(PolicyCodeActivity.this);
                }) {
            @Override
            public final Map<String, String> getHeaders() {
                // The three header values are read from SessionHelper each time the request is
                // sent; all three requests in this class build the same map.
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getAuthName(appContext));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(appContext)));
                params.put("LoginId", SessionHelper.getLoginId(appContext));
                return params;
            }
        };
        // Initial timeout 10000 ms with one retry; with Volley's default backoff multiplier of 1
        // the retry waits 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers the response and error lambdas on the main thread, which lets them touch
        // views and show toasts directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public final void openCollection(String policyCode, int type, String kind) {
        String url;
        // The endpoint depends on both kind and type. Only a policy of type 2 or 0 also sends the
        // branch id.
        if (kind.equals("policy") && (type == 2 || type == 0)) {
            // For example, code "A12" with type 2 gives
            // GetPolicyDetail?PolicyCode=A12&PolicyTypeId=2&BranchId= followed by the session
            // branch id.
            url = "https://finance-portal.example/android.asmx/GetPolicyDetail?PolicyCode=" + Uri.encode(policyCode) + "&PolicyTypeId=" + type + "&BranchId=" + SessionHelper.getBranchId(this);
        }
        else if (kind.equals("policy") && type == 3) {
            url = "https://finance-portal.example/android.asmx/GetDdDetail?PolicyCode=" + Uri.encode(policyCode);
        }
        else if (kind.equals("loan")) {
            url = "https://finance-portal.example/android.asmx/GetLoanDetail?PolicyCode=" + Uri.encode(policyCode);
        }
        else if (kind.equals("t2")) {
            url = "https://finance-portal.example/android.asmx/GetLoanWoEMIDetail?PolicyCode=" + Uri.encode(policyCode);
        }
        else {
            url = null;
        }
        StringRequest request = new StringRequest(0, url,
                res -> {
                    try {
                        JSONObject object = new JSONObject(res);
                        // An empty object serialises as "{}", which is 2 characters long, so this
                        // check turns away an empty reply before "Table" is read.
                        if (object.toString().length() > 2) {
                            // A non-empty object without "Table" throws here and goes to the catch
                            // below.
                            JSONArray array = object.getJSONArray("Table");
                            if (array.length() != 0) {
                                // The target screen depends on type (and on kind for type 6); each
                                // one receives the whole Table array as a string under "json", a
                                // title, and 0 under "intent".
                                if (type == 2) {
                                    Intent intent3 = new Intent(PolicyCodeActivity.this, DD_RD_Collection.class);
                                    intent3.putExtra("title", "RD Installments");
                                    intent3.putExtra("json", array.toString());
                                    intent3.putExtra("intent", 0);
                                    startActivity(intent3);
                                }
                                else if (type == 3) {
                                    Intent intent3 = new Intent(PolicyCodeActivity.this, DdCollection.class);
                                    intent3.putExtra("title", "DD Installments");
                                    intent3.putExtra("json", array.toString());
                                    intent3.putExtra("intent", 0);
                                    startActivity(intent3);
                                }
                                else if (type == 6 && kind.equals("loan")) {
                                    Intent intent3 = new Intent(PolicyCodeActivity.this, LoanCollection.class);
                                    intent3.putExtra("title", "Loan Installments");
                                    intent3.putExtra("json", array.toString());
                                    intent3.putExtra("intent", 0);
                                    startActivity(intent3);
                                }
                                else if (type == 6 && kind.equals("t2")) {
                                    Intent intent3 = new Intent(PolicyCodeActivity.this, Type2EmiCollection.class);
                                    intent3.putExtra("title", "Type 2 EMI");
                                    intent3.putExtra("json", array.toString());
                                    intent3.putExtra("intent", 0);
                                    startActivity(intent3);
                                }
                                else if (type == 0) {
                                    // Type 0 reuses the same screen as type 2, so only the title
                                    // differs between them.
                                    Intent intent3 = new Intent(PolicyCodeActivity.this, DD_RD_Collection.class);
                                    intent3.putExtra("title", "Policy Installments");
                                    intent3.putExtra("json", array.toString());
                                    intent3.putExtra("intent", 0);
                                    startActivity(intent3);
                                }
                                else {
                                    // Any other type/kind combination returns before finish, so
                                    // this screen stays open and no message is shown.
                                    return;
                                }
                                // After a collection screen has been started, this activity is
                                // removed from the back stack.
                                finish();
                            }
                            else {
                                // An empty Table and an empty object both end with the same prompt
                                // and a hidden progress panel.
                                progressLayout.setVisibility(View.GONE);
                                Toast.makeText(PolicyCodeActivity.this, "Enter a valid Policy Code", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(PolicyCodeActivity.this, "Enter a valid Policy Code", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> PolicyCodeActivity.showNetworkError(PolicyCodeActivity.this)) {
            @Override
            public final Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getAuthName(appContext));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(appContext)));
                params.put("LoginId", SessionHelper.getLoginId(appContext));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Works like searchLoanList but queries SearchPolicyListByName; searchByType reaches it in
     * mode 2 with type 2, 3 or 0.
     */
    public final void searchPolicyList(String query, int type, String kind) {
        Log.d("type C", kind);
        String url = "https://finance-portal.example/android.asmx/SearchPolicyListByName?Search=" + Uri.encode(query) + "&PolicyTypeId=" + type;
        StringRequest request = new StringRequest(0, url,
                res -> {
                    Log.d("Member Response", res);
                    ProgressHelper.hide(activity);
                    // A new list for each response, so the adapter never mixes rows from two
                    // searches.
                    searchResults = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(res);
                        JSONArray array = object.getJSONArray("Table");
                        // Zero rows gives the "Not Found" toast and keeps any previous results
                        // visible.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                findViewById(R.id.policyActivity_linear1).setVisibility(View.GONE);
                                JSONObject obj1 = array.getJSONObject(i);
                                String policyCode = obj1.optString("PolicyCode");
                                String planTypeId = obj1.optString("PlanTypeId");
                                String memberCode = obj1.optString("MemberCode");
                                String memberName = obj1.optString("MemberName");
                                String fatherName = obj1.optString("FatherName");
                                MemberPolicyItem memberPolicy = new MemberPolicyItem(policyCode, planTypeId, memberCode, memberName, fatherName);
                                searchResults.add(memberPolicy);
                            }
                            PolicyCodeActivity.showResults(PolicyCodeActivity.this, searchResults, appContext);
                        }
                        else {
                            // The ProgressHelper indicator was already hidden above, so only the
                            // toast remains for this case.
                            Toast.makeText(appContext, "Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Same failure handling as the loan search, clearing both indicators.
                    ProgressHelper.hide(activity);
                    PolicyCodeActivity.showNetworkError(PolicyCodeActivity.this);
                }) {
            @Override
            public final Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getAuthName(appContext));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(appContext)));
                params.put("LoginId", SessionHelper.getLoginId(appContext));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    // mode 1 looks up a policy code, mode 2 searches by member name
    public final void searchByType(String query, String kind, int mode) {
        // The radio buttons are checked in the order rd, dd, all and map to types 2, 3 and 0; the
        // first one that is checked wins and returns.
        if (mode == 1) {
            if (rdRadioButton.isChecked()) {
                openCollection(query, 2, kind);
                return;
            }
            else if (ddRadioButton.isChecked()) {
                openCollection(query, 3, kind);
                return;
            }
            else if (allRadioButton.isChecked()) {
                openCollection(query, 0, kind);
                return;
            }
        }
        else if (mode == 2) {
            if (rdRadioButton.isChecked()) {
                // Name searches show the ProgressHelper indicator, which searchPolicyList hides
                // again; code lookups rely on progressLayout, which the click handler has already
                // made visible.
                ProgressHelper.show(this);
                searchPolicyList(query, 2, kind);
                return;
            }
            else if (ddRadioButton.isChecked()) {
                ProgressHelper.show(this);
                searchPolicyList(query, 3, kind);
                return;
            }
            else if (allRadioButton.isChecked()) {
                ProgressHelper.show(this);
                searchPolicyList(query, 0, kind);
                return;
            }
        }
        else {
            // An unknown mode returns quietly, without the "Select a Policy Type" prompt.
            return;
        }
        // Reached only in mode 1 or 2 when none of the three radio buttons is checked, so the
        // progress panel is hidden and a type is asked for.
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(this, "Select a Policy Type", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_code);
        this.toolbar = findViewById(R.id.pc_toolbar);
        setSupportActionBar(toolbar);
        appContext = this;
        activity = this;
        setTitle("");
        // A missing "type" extra reads as 0, which keeps the radio group visible; any other value
        // hides it because the type is already fixed.
        launchType = getIntent().getIntExtra("type", 0);
        typeName = getIntent().getStringExtra("typeN");
        Log.d("TYPE N", typeName);
        Log.d("type", String.valueOf(launchType));
        if (launchType != 0) {
            findViewById(R.id.policy_code_rg).setVisibility(View.GONE);
        }
        searchButton = findViewById(R.id.policy_code_btn);
        policyCodeInput = findViewById(R.id.policy_code_et);
        rdRadioButton = findViewById(R.id.policy_code_rd);
        ddRadioButton = findViewById(R.id.policy_code_dd);
        allRadioButton = findViewById(R.id.policy_code_all);
        memberSearchButton = findViewById(R.id.policy_member_btn);
        memberNameInput = findViewById(R.id.policy_member_name);
        LinearLayout policyCodeLinear = findViewById(R.id.policyActivity_linear1);
        backButton = toolbar.findViewById(R.id.pc_back);
        progressLayout = findViewById(R.id.policy_code_progress);
        // The code search shows progressLayout before any check, so the empty-input branch has to
        // hide it again.
        searchButton.setOnClickListener(v -> {
            progressLayout.setVisibility(View.VISIBLE);
            String code = policyCodeInput.getText().toString();
            // Only an empty string is rejected; whitespace-only input is still sent as a code.
            if (!code.isEmpty() ) {
                if (launchType == 0) {
                    searchByType(code, typeName, 1);
                }
                else {
                    routeSearch(this, code, launchType, typeName, 1);
                }
            }
            else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(this, "Enter a Policy Code", Toast.LENGTH_SHORT).show();
            }
        });
        // The name search does not show progressLayout; the mode 2 paths use the ProgressHelper
        // indicator instead.
        memberSearchButton.setOnClickListener(v -> {
            String name = memberNameInput.getText().toString();
            if (!name.isEmpty()) {
                // The keyboard is closed only if some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                View v1 = PolicyCodeActivity.this.getCurrentFocus();
                if (v1 != null) {
                    ((InputMethodManager) PolicyCodeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }
                if (launchType == 0) {
                    searchByType(name, typeName, 2);
                }
                else {
                    routeSearch(this, name, launchType, typeName, 2);
                }
            }
            else {
                Toast.makeText(this, "Enter the Member Name", Toast.LENGTH_SHORT).show();
            }
        });
        backButton.setOnClickListener(v -> onBackPressed());
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard closed whenever this window gains
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Clears only progressLayout; callers that also used ProgressHelper hide that themselves
     * before calling here.
     */
    public static void showNetworkError(PolicyCodeActivity activity) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }

    public static void showResults(PolicyCodeActivity activity, ArrayList<MemberPolicyItem> memberPolicyItems, Context appContext) {
        // Each call attaches a fresh adapter and layout manager, which replaces whatever list was
        // shown before rather than appending to it.
        RecyclerView rvMemberPolicy = activity.findViewById(R.id.pca_recyclerView);
        MemberPolicyAdapter policyAdapter = new MemberPolicyAdapter(appContext, memberPolicyItems);
        rvMemberPolicy.setLayoutManager(new LinearLayoutManager(appContext));
        rvMemberPolicy.setAdapter(policyAdapter);
        rvMemberPolicy.setNestedScrollingEnabled(false);
    }
}
