/*
 * Shows the saving-account balance and moves money to another member's saving account in two steps
 * chosen by the send button's label. While the label contains "verify", a click checks the fields
 * and looks up the receiver's account with SearchSavingAc. Any other label sends
 * MemberSavingAmountTransfer from the stored own saving id to receiverSavingId, which this class
 * only reads. loadBalance stores the own saving id and account number in the "BANK" preferences.
 * The verify check and the transfer read those values, so they depend on a balance response having
 * arrived.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

import app.network.BankingAccountListener;
import app.network.BankingErrorListener;
import app.network.BankingErrorListener2;
import app.network.BankingRequest;
import app.network.BankingRequest2;
import app.network.BankingResponseListener;

public class Banking extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView backButton, receiverNameText;
    public EditText receiverAccountField, amountField;
    public Button sendButton;
    public TextView balanceText;
    public RelativeLayout progressLayout;
    public String receiverAccount, amount, receiverSavingId;
    public Banking context;

    /**
     * Starts MainActivity and finishes instead of just returning to whatever screen is below this
     * one.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking);

        toolbar = findViewById(R.id.banking_toolbar);
        setSupportActionBar(toolbar);
        context = this;
        setTitle("");
        backButton = toolbar.findViewById(R.id.banking_back);
        balanceText = (TextView) findViewById(R.id.banking_current_balance);
        receiverNameText = (TextView) findViewById(R.id.banking_receiver_name);
        receiverAccountField = (EditText) findViewById(R.id.banking_receiver_ac_number);
        amountField = (EditText) findViewById(R.id.banking_amount);
        sendButton = (Button) findViewById(R.id.banking_send);
        progressLayout = (RelativeLayout) findViewById(R.id.banking_progress);

        // Shows the session's cached balance until loadBalance replaces it.
        balanceText.setText(SessionHelper.getBalance(this));

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            receiverAccount = receiverAccountField.getText().toString();
                amount = amountField.getText().toString();

                // The check ignores case, so "Verify" and "VERIFY ACCOUNT" both take the lookup
                // branch.
                if (sendButton.getText().toString().toLowerCase().contains("verify")) {
                    String msg = "";
                    // Rejects an empty number and the member's own account number; before any
                    // balance response is stored, the comparison is against the preference
                    // default.
                    if(receiverAccount.isEmpty() || receiverAccount.equals(getSharedPreferences("BANK", MODE_PRIVATE).getString("saving_ac", ""))  )
                    msg = "Enter a valid Account Number";
                    else if(amount.isEmpty())
                        msg = "Enter a valid Amount";

                    else
                    {
                        // Progress is shown here, and nothing in this class hides it, so that is
                        // left to the listeners.
                        progressLayout.setVisibility(View.VISIBLE);
                        final String url = "https://portal.example/android.asmx/SearchSavingAc?SavingAcNo=" + encodeParam(receiverAccount);
                        Request request = new BankingRequest2(context, url, new BankingAccountListener(context), new BankingErrorListener2(context));
                        // Allows a 10000 ms timeout and one retry.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleySingleton.getInstance(context).addToRequestQueue(request);
                        // Returning skips the snackbar, which runs only when one of the checks
                        // above set a message.
                        return;

                    }
                    Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
                }
                else{
                    // The fields are not checked again on this branch; the amount is the text read
                    // on this click.
                    progressLayout.setVisibility(View.VISIBLE);
                    final String url = "https://portal.example/android.asmx/MemberSavingAmountTransfer?" +
                            "SavingId1=" + encodeParam(getSharedPreferences("BANK", MODE_PRIVATE).getString("saving_id", "")) +
                            "&SavingId2=" + encodeParam(receiverSavingId) +
                            "&Amount=" + encodeParam(amount);
                    Request request = new BankingRequest(context, url, new BankingResponseListener(context), new BankingErrorListener(context));
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(context).addToRequestQueue(request);

                }


            }
        });

        // The toolbar's back text routes through onBackPressed, so both ways out go to
        // MainActivity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadBalance();

    }

    /**
     * Same rules as the payment screen: null becomes "null", and the text is returned unencoded if
     * UTF-8 is unsupported.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Fetches the balance as JSON holding a "Table" array and refreshes the label and the "BANK"
     * preferences from it.
     */
    public final void loadBalance() {
        // 0 = GET; on error the balance request can be sent again from a retry prompt
        Request request = new StringRequest(0, "https://portal.example/android.asmx/GetSavingAccountBalance?MemberId=" + SessionHelper.getMemberId(context), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String amount;
                Log.d("Current balance", ((String) response));
                try {
                    JSONArray array = new JSONObject((String) response).getJSONArray("Table");
                    // Each row overwrites the label and the preferences, so with several rows the
                    // last one wins.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // optDouble yields a double, so a balance of 1500 shows as " ₹ 1500.0",
                        // and a missing field shows " ₹ NaN".
                        amount = " ₹ " + object.optDouble("AccountBalance");
                        balanceText.setText(amount);
                        // A missing SavingId is stored as "0" and a missing account number as "".
                        // apply writes in the background, so a read straight after may still see
                        // the old values.
                        getSharedPreferences("BANK", MODE_PRIVATE).edit().putString("saving_id", String.valueOf(object.optInt("SavingId"))).putString("saving_ac", object.optString("SavingAccountNo")).apply();
                    }
                } catch (JSONException e) {
                    // Bad JSON is only printed, and the previous balance stays on screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Snackbar.make(findViewById(android.R.id.content), "Unable to load balance", Snackbar.LENGTH_LONG)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each Retry tap queues a completely new request, with its own
                                // timeout and retry.
                                loadBalance();
                            }
                        }).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(Banking.this).addToRequestQueue(request);

    }
}
