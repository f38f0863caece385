/*
 * Lets a member send money from their own savings account to another member's savings account.
 * onCreate reads the recipient's details from the launching intent and shows them. It also starts
 * an asynchronous balance request whose reply stores the sender's saving_id in the BANK
 * preferences. The send button later reads that stored id to build the transfer URL, so a transfer
 * tapped before the reply arrives uses whatever saving_id was stored earlier, or an empty string.
 * The transfer is handed to InterBankingAuthRequest together with result and error listeners that
 * receive this activity.
 */
package com.dornevia.digitalservices.dmr;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;

import app.dmr.handlers.InterBankingAuthRequest;
import app.dmr.handlers.InterBankingErrorListener;
import app.dmr.handlers.InterBankingResultResponseListener;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.StringRequest;

import session.SessionHelper;

public class InterBankingTransferActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView backButton, currentBalanceView, receiverNameView;
    public EditText receiverAccountInput, amountInput;
    public Button sendButton;
    /**
     * savingId is the recipient's SavingId from the first Table row of the intent data, kept as
     * text; optInt turns a missing id into "0".
     */
    public String receiverAccountNumber, transferAmount, intentReceiverAccount, savingId;
    /**
     * Both hold this same activity and are used interchangeably as a context.
     */
    public InterBankingTransferActivity activityRef, contextRef;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_banking_transfer);

        activityRef = InterBankingTransferActivity.this;
        contextRef = InterBankingTransferActivity.this;
        toolbar = findViewById(R.id.ibTransfer_toolbar);
        backButton = toolbar.findViewById(R.id.ibTransfer_back);
        currentBalanceView = findViewById(R.id.ibTransfer_current_balance);
        receiverNameView = findViewById(R.id.ibTransfer_receiver_name);
        receiverAccountInput = findViewById(R.id.ibTransfer_receiver_ac_number);
        sendButton = findViewById(R.id.ibTransfer_send);
        amountInput = findViewById(R.id.ibTransfer_amount);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // response must be a JSON object whose Table array's first row describes the recipient;
        // receiver_account only pre-fills the account field.
        String intentDataResponse = getIntent().getStringExtra("response");
        intentReceiverAccount = getIntent().getStringExtra("receiver_account");

        Log.d("Response", intentDataResponse);

        // If Table is missing or empty, getJSONArray or getJSONObject(0) throws and the exception
        // is only printed. savingId then stays null and later enters the transfer URL as the text
        // null.
        try {
            JSONObject jsonObject = new JSONObject(intentDataResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
            savingId = String.valueOf(jsonObject1.optInt("SavingId"));
            receiverNameView.setText(jsonObject1.optString("MemberName"));
            receiverAccountInput.setText(intentReceiverAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is asynchronous, so the session's cached balance set on the next line shows
        // first and the network reply overwrites it when it arrives.
        loadCurrentBalance();
        currentBalanceView.setText(SessionHelper.getBalance(this));

        backButton.setOnClickListener(v -> onBackPressed());

        sendButton.setOnClickListener(view -> {

            receiverAccountNumber = receiverAccountInput.getText().toString();
            transferAmount = amountInput.getText().toString();

            // The self-transfer check compares the typed account with the member_phone value in
            // the BANK preferences; an empty field is rejected with the same message.
            String bankAccount = activityRef.getSharedPreferences("BANK", 0).getString("member_phone", "");

            if (receiverAccountNumber.isEmpty() || receiverAccountNumber.equals(bankAccount)) {
                Toast.makeText(activityRef, "Can't send to Self", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only emptiness is checked here; any non-empty text is passed on for the server to
            // judge.
            if (!transferAmount.isEmpty()) {
                ProgressHelper.show(contextRef);
                String senderSavingId = savingId;
                String amount = transferAmount;
                // The sender id comes from the saving_id preference written by loadCurrentBalance,
                // and the recipient id is savingId from the intent, not the typed account number.
                // Only the amount is percent-encoded.
                String senderId = getSharedPreferences("BANK", 0).getString("saving_id", "");
                String API_URL = "https://savingsbank.example/android.asmx/MemberSavingAmountTransfer?SavingId1="
                        + senderId + "&SavingId2=" + senderSavingId + "&Amount=" + Uri.encode(amount);

                InterBankingAuthRequest interBankingAuthRequest = new InterBankingAuthRequest(InterBankingTransferActivity.this,
                        API_URL,
                        new InterBankingResultResponseListener(InterBankingTransferActivity.this),
                        new InterBankingErrorListener(InterBankingTransferActivity.this));
                // The first attempt has a 10 second timeout and there is one retry; with the
                // default backoff multiplier of 1, the retry waits up to 10000 + 10000 × 1 = 20000
                // ms.
                interBankingAuthRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(InterBankingTransferActivity.this).addToRequestQueue(interBankingAuthRequest);
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Enter a valid Amount", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadCurrentBalance() {
        // Method 0 is Volley's GET, and the member id from the session is appended to the URL.
        StringRequest apiRequest = new StringRequest(0,
                "https://savingsbank.example/android.asmx/GetSavingAccountBalance?MemberId=" + SessionHelper.getMemberId(activityRef),
                (response) -> {
                    Log.d("Current balance", response);
                    String dataString = null;
                    try {
                        JSONObject resultObj = new JSONObject(response);
                        JSONArray jsonArray1 = null;

                        JSONObject jsonObj = null;
                        jsonArray1 = resultObj.getJSONArray("Table");
                        // Every row overwrites the shown balance and the stored saving_id and
                        // saving_ac, so with several rows the last one wins. optDouble gives NaN
                        // for a missing balance, shown as " ₹ NaN", and optInt stores "0" for a
                        // missing id.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            jsonObj = jsonArray1.getJSONObject(i);
                            dataString = " \u20B9 " + jsonObj.optDouble("AccountBalance");
                            currentBalanceView.setText(dataString);
                            getSharedPreferences("BANK", 0).edit().putString("saving_id", String.valueOf(jsonObj.optInt("SavingId"))).putString("saving_ac", jsonObj.optString("SavingAccountNo")).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                (error) -> {
                    // On failure the session balance set in onCreate stays on screen and saving_id
                    // is left as it was.
                    Log.e("Current balance", "Balance request failed", error);
                }) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityRef));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityRef)));
                params.put("LoginId", SessionHelper.getMemberId(activityRef));
                return params;
            }
        };
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(InterBankingTransferActivity.this).addToRequestQueue(apiRequest);
    }
}
