/*
 * Looks up a policy or loan by the code the member types and hands the returned installment rows
 * to a payment screen. onCreate reads the "type" and "typeN" extras, hides the policy-type radio
 * group unless type is 0, and wires the submit button, whose handler checks the input, picks a
 * numeric type and calls fetchDetails. fetchDetails builds a GET URL from the name and queues it
 * through VolleySingleton. When the reply holds a non-empty "Table" array, it starts the matching
 * activity with that array as a JSON string and then finishes. progressLayout is shown on submit
 * and hidden again on the validation, empty-result and network-error paths, so the member can try
 * again.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

public class PayPolicyCodeActivity extends AppCompatActivity {

    /**
     * 0 means the member picks the policy kind with the radio buttons; 6, together with typeName
     * "loan" or "t2", goes straight to the lookup.
     */
    public int type;
    /**
     * fetchDetails chooses its endpoint from this: "policy", "loan" or "t2".
     */
    public String typeName;
    /**
     * Kept so the anonymous listeners can use the activity as a Context, since inside them `this`
     * is the listener.
     */
    public PayPolicyCodeActivity activity;
    public RadioButton rdRadioButton, ddRadioButton, allRadioButton;
    public EditText codeInput;
    public Button submitButton;
    public Toolbar toolbar;
    public TextView backText;
    public RelativeLayout progressLayout;

    /**
     * Always opens PayInstallmentsActivity and finishes this screen instead of returning to
     * whatever was below it; the toolbar back text uses the same path.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        intent = new Intent(this, PayInstallmentsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_policy_code);

        activity = this;
        toolbar = findViewById(R.id.ppc_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        typeName = intent.getStringExtra("typeN");

        // Only type 0 needs the radio group, because other types already carry their kind in the
        // extras.
        if (type != 0) {
            findViewById(R.id.ppc_rg).setVisibility(View.GONE);
        }

        submitButton = findViewById(R.id.ppc_btn);
        codeInput = findViewById(R.id.ppc_et);
        rdRadioButton = findViewById(R.id.ppc_rd);
        ddRadioButton = findViewById(R.id.ppc_dd);
        allRadioButton = findViewById(R.id.ppc_all);
        backText = toolbar.findViewById(R.id.ppc_back);

        progressLayout = findViewById(R.id.ppc_progress);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown before validation, so every early exit below must hide it
                // again.
                progressLayout.setVisibility(View.VISIBLE);
                String code = codeInput.getText().toString();
                if (!code.isEmpty()) {
                    if (type == 0) {
                        String name = typeName;
                        // 2 = RD, 3 = DD, 0 = all policies
                        int polType = 0;
                        // When no button is checked, no request is sent and the member is asked to
                        // choose.
                        if (rdRadioButton.isChecked()) polType = 2;
                        else if (ddRadioButton.isChecked()) polType = 3;
                        else if (allRadioButton.isChecked()) polType = 0;
                        else {
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(activity, "Select a Policy Type", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // name is passed unchanged, and fetchDetails builds a URL only for
                        // "policy", "loan" or "t2".
                        fetchDetails(code, polType, name);
                    } else if ((type == 6 && typeName.equals("loan")) || (type == 6 && typeName.equals("t2"))) {
                        // type itself (6) becomes policyType, and the response handler tells loan
                        // from t2 by the name.
                        fetchDetails(code, type, typeName);
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Enter a Policy Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only the "policy" endpoint takes PolicyTypeId and the session branch id; the loan endpoints
     * take the code alone. Uri.encode escapes the code so that a space or "&" cannot split the
     * query string.
     */
    public void fetchDetails(final String policyCode, final int policyType, final String typeName) {

        String url = null;
        if (typeName.equals("policy")) {
            url = "http://members.example/android.asmx/GetPolicyDetail?PolicyCode=" + Uri.encode(policyCode) + "&PolicyTypeId=" + policyType + "&BranchId=" +
                    SessionHelper.getBranchId(PayPolicyCodeActivity.this);
        } else if (typeName.equals("loan")) {
            url = "http://members.example/android.asmx/GetLoanDetail?PolicyCode=" + Uri.encode(policyCode);
        } else if (typeName.equals("t2")) {
            url = "http://members.example/android.asmx/GetLoanWoEMIDetail?PolicyCode=" + Uri.encode(policyCode);
        }

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // An empty object serialises as "{}", which is 2 characters, so only a
                            // reply with at least one key goes on.
                            if (object.toString().length() > 2) {
                                // getJSONArray throws if "Table" is absent; that case ends in the
                                // catch below.
                                JSONArray tableArray = object.getJSONArray("Table");
                                if (tableArray.length() != 0) {
                                    String value = tableArray.toString();
                                    Intent intent;
                                    // Routes by policyType. 2, 3 and 0 all open Pay_DD_RD_Activity
                                    // with different titles, while 6 is split by name between the
                                    // loan and Type 2 EMI screens. Each screen receives the rows
                                    // as "json" and 0 as "intent".
                                    if (policyType == 2) {
                                        intent = new Intent(PayPolicyCodeActivity.this, Pay_DD_RD_Activity.class);
                                        intent.putExtra("title", "RD Installments");
                                        intent.putExtra("json", value);
                                        intent.putExtra("intent", 0);
                                        startActivity(intent);
                                    } else if (policyType == 3) {
                                        intent = new Intent(PayPolicyCodeActivity.this, Pay_DD_RD_Activity.class);
                                        intent.putExtra("title", "DD Installments");
                                        intent.putExtra("json", value);
                                        intent.putExtra("intent", 0);
                                        startActivity(intent);
                                    } else if (policyType == 6 && typeName.equals("loan")) {
                                        intent = new Intent(PayPolicyCodeActivity.this, Pay_Loan_Activity.class);
                                        intent.putExtra("title", "Loan Installments");
                                        intent.putExtra("json", value);
                                        intent.putExtra("intent", 0);
                                        startActivity(intent);
                                    } else if (policyType == 6 && typeName.equals("t2")) {
                                        intent = new Intent(PayPolicyCodeActivity.this, Pay_Type2Emi_Activity.class);
                                        intent.putExtra("title", "Type 2 EMI");
                                        intent.putExtra("json", value);
                                        intent.putExtra("intent", 0);
                                        startActivity(intent);
                                    } else if (policyType == 0) {
                                        intent = new Intent(PayPolicyCodeActivity.this, Pay_DD_RD_Activity.class);
                                        intent.putExtra("title", "Policy Installments");
                                        intent.putExtra("json", value);
                                        intent.putExtra("intent", 0);
                                        startActivity(intent);
                                    } else {
                                        return;
                                    }
                                    // Reached only after a screen was started, so this lookup
                                    // screen is removed once the result is handed on.
                                    finish();
                                } else {
                                    // An empty "Table" array means no record matched the code.
                                    progressLayout.setVisibility(View.GONE);
                                    Toast.makeText(PayPolicyCodeActivity.this, "Enter a valid Policy Code", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                progressLayout.setVisibility(View.GONE);
                                Toast.makeText(PayPolicyCodeActivity.this, "Enter a valid Policy Code", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hiding the spinner here lets the member resubmit after a timeout or failed
                // connection.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(PayPolicyCodeActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getAuthName(activity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                params.put("LoginId", SessionHelper.getLoginId(activity));
                return params;
            }
        };

        // Waits 30 seconds and retries once, with the timeout grown by Volley's default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The shared queue runs the request off the UI thread, and Volley delivers the listeners
        // back on the main thread, where the views can be touched.
        VolleySingleton.getInstance(PayPolicyCodeActivity.this).addToRequestQueue(request);

    }
}
