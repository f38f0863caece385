/*
 * Runs a bank transfer screen that needs an MPIN before sending. onCreate looks up the member's
 * saving account through the static fetchSavingAccount. fetchSavingBalance shows the balance and
 * then always chains into fetchCustomerId, which stores cid and ends the progress indicator. The
 * user picks a beneficiary and an IMPS or NEFT transfer type in one shared picker dialog.
 * requestPin validates the inputs, copies them into the bid, branchId and transferType fields and
 * opens PasswordInputActivity; onActivityResult sends the entered MPIN with a transfer request,
 * and failures come back through showResult.
 */
package com.dornevia.digitalservices.dmr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.kyc.PasswordInputActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dmr.handlers.BeneficiaryListResponseListener;
import app.dmr.handlers.CashDepositTxnPasswordRequest;
import app.dmr.handlers.FundTransferAuthRequest;
import app.dmr.handlers.FundTransferErrorListener;
import app.dmr.handlers.FundTransferErrorListener2;
import app.dmr.handlers.FundTransferHeaderOnlyRequest;
import app.dmr.handlers.FundTransferProgressDismissListener;
import app.dmr.handlers.FundTransferRequest;
import app.dmr.handlers.FundTransferResponseListener;
import app.dmr.handlers.SavingAccountListener;
import app.keyvalue.BeneficiaryAdapter;
import model.BeneficiaryItem;
import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

public class FundTransferActivity extends AppCompatActivity {

    /**
     * Request code under which PasswordInputActivity is started, matched again in
     * onActivityResult.
     */
    public static final int PIN_REQUEST = 11;

    public FundTransferActivity activityRef, contextRef, appContext, currentActivity, progressDialog;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView savingAccountView, balanceView;
    public TextView beneficiaryNameView, selectedBeneficiaryView;
    public TextView accountHolderView, accountNumberView, ifscView, bankNameView, contactView;
    public EditText amountInput;
    public Button sendButton;
    public Dialog dialog, beneficiaryDialog;
    public ArrayList<BeneficiaryItem> beneficiaryList = new ArrayList<>();
    /**
     * selectedLabel stays empty until a transfer type is picked, and requestPin refuses to
     * continue while it is empty.
     */
    public String beneficiaryId = "", selectedLabel = "";
    public String accountHolder = "", accountNumber = "", ifsc = "", bankName = "", mobileNumber = "";
    /**
     * A savingId of "0" or an empty cid means "no account". bid and branchId are filled only by
     * requestPin once validation passes.
     */
    public String savingId = "0", savingAccountNo = "", cid = "", bid = "", branchId = "";
    /**
     * transferType is a snapshot of selectedLabel taken when the MPIN prompt opens.
     */
    public String transferAmount = "", transferType = "";
    public int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer);

        activityRef = FundTransferActivity.this;
        contextRef = FundTransferActivity.this;
        appContext = FundTransferActivity.this;
        currentActivity = FundTransferActivity.this;
        progressDialog = FundTransferActivity.this;

        toolbar = findViewById(R.id.ft_toolbar);
        backButton = findViewById(R.id.ft_back);
        savingAccountView = findViewById(R.id.ft_saving_account);
        balanceView = findViewById(R.id.ft_balance);
        beneficiaryNameView = findViewById(R.id.ft_beneficiary);
        accountHolderView = findViewById(R.id.ft_account_holder);
        accountNumberView = findViewById(R.id.ft_account_number);
        ifscView = findViewById(R.id.ft_ifsc);
        bankNameView = findViewById(R.id.ft_bank_name);
        contactView = findViewById(R.id.ft_contact);
        selectedBeneficiaryView = findViewById(R.id.ft_transfer_type);
        amountInput = findViewById(R.id.ft_amount);
        sendButton = findViewById(R.id.ft_send);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton.setOnClickListener(v -> onBackPressed());

        // One dialog serves both the beneficiary list and the transfer-type list. Dismissing it
        // hides any progress indicator still showing.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_keyvalue);
        dialog.setOnDismissListener(d -> ProgressHelper.hide(progressDialog));
        beneficiaryDialog = dialog;

        beneficiaryNameView.setOnClickListener(v -> loadBeneficiaries());
        selectedBeneficiaryView.setOnClickListener(v -> chooseTransferType());
        // Send does not transfer directly. It validates and asks for the MPIN first.
        sendButton.setOnClickListener(v -> requestPin());

        fetchSavingAccount(this);
    }

    /** Looks up the member's saving account; FundTransferErrorListener calls this again on error. */
    public static void fetchSavingAccount(FundTransferActivity activity) {
        ProgressHelper.showProgress(activity.currentActivity);
        String url = "https://savings-portal.example/android.asmx/GetMemberSavingAccountDetails?MemberId="
                + SessionHelper.getMemberId(activity.appContext);
        Request<String> request = new FundTransferRequest(activity, url,
                new SavingAccountListener(activity), new FundTransferErrorListener(activity));
        // 10-second timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity.appContext).addToRequestQueue(request);
    }

    public final void fetchSavingBalance() {
        ProgressHelper.show(contextRef);
        String url = "http://savingsbank.example/android.asmx/GetSavingAccountBalance?MemberId="
                + SessionHelper.getMemberId(appContext);
        // The response is read as an object whose "Table" array holds the balance in its first
        // row. optDouble yields NaN when AccountBalance is missing, and that NaN is shown as text.
        // The balance is only displayed here; requestPin never compares the amount with it.
        Request<String> request = new FundTransferAuthRequest(this, url, response -> {
            Log.d("Fetch Saving Balance", response);
            try {
                JSONObject object = new JSONObject(response).getJSONArray("Table").getJSONObject(0);
                balanceView.setText(String.valueOf(object.optDouble("AccountBalance")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called outside the try block, so the chain to fetchCustomerId continues even when
            // the balance JSON fails to parse.
            fetchCustomerId();
        }, new FundTransferProgressDismissListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Reads the member's CID from the virtual account record of the saving account. */
    public final void fetchCustomerId() {
        // Depends on savingId having been set already; with the default "0" the lookup is for no
        // real account.
        String url = "http://api.example/android.asmx/GetMemberVirtualAccountDetails?savingid=" + savingId;
        Request<String> request = new FundTransferAuthRequest(this, url, response -> {
            Log.d("GetMemberVirtualAccount", response);
            try {
                // This response is a top-level JSON array, unlike the balance response. optString
                // returns "" when CID is missing, which leaves requestPin reporting "No Account
                // Found".
                cid = new JSONArray(response).getJSONObject(0).optString("CID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This dismiss ends the progress shown in fetchSavingBalance, since this request shows
            // none of its own. The error listener covers the failure path.
            ProgressHelper.dismiss(contextRef);
        }, new FundTransferProgressDismissListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public final void loadBeneficiaries() {
        ProgressHelper.show(contextRef);
        String url = "https://finance.example/android.asmx/GetBeneficiaryDropDown?MemberId="
                + SessionHelper.getMemberId(appContext);
        Log.d("Beneficiary List url", url);
        Request<String> request = new FundTransferHeaderOnlyRequest(this, url,
                new BeneficiaryListResponseListener(this), new FundTransferProgressDismissListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Type 2 of the picker fills selectedBeneficiaryView and selectedLabel with the transfer type. */
    public final void chooseTransferType() {
        ArrayList<BeneficiaryItem> types = new ArrayList<>();
        // Both the label and the value of each option are the same string, so the chosen type is
        // the literal "IMPS" or "NEFT".
        types.add(new BeneficiaryItem("IMPS", "IMPS"));
        types.add(new BeneficiaryItem("NEFT", "NEFT"));
        // The dialog is shown before its recycler is filled.
        dialog.show();
        showBeneficiaries(types, 2);
    }

    /** Fills the picker dialog; a row tap reaches BeneficiarySelectListener with this type. */
    public final void showBeneficiaries(ArrayList<BeneficiaryItem> list, int type) {
        RecyclerView recycler = dialog.findViewById(R.id.recycler_data);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new BeneficiaryAdapter(this, list, type));
    }

    public final void requestPin() {
        // Empty or non-numeric text becomes 0 and fails the "Enter a valid Amount" check.
        transferAmount = amountInput.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(transferAmount);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The checks run in order: account, beneficiary together with its mobile number, positive
        // amount, then transfer type.
        if (savingId.equals("0") || cid.isEmpty()) {
            Toast.makeText(activityRef, "No Account Found", Toast.LENGTH_SHORT).show();
        } else if (beneficiaryId.isEmpty() || mobileNumber.isEmpty()) {
            Toast.makeText(activityRef, "Select Beneficiary", Toast.LENGTH_SHORT).show();
        } else if (amount <= 0) {
            amountInput.setError("Enter a valid Amount");
            amountInput.requestFocus();
        } else if (selectedLabel.isEmpty()) {
            Toast.makeText(activityRef, "Select Transfer Type", Toast.LENGTH_SHORT).show();
        } else {
            amountInput.setError(null);
            // The values are copied now because the request is built later in onActivityResult
            // from this activity's fields, after the PIN screen returns.
            bid = beneficiaryId;
            branchId = SessionHelper.getBranchId(appContext);
            transferType = selectedLabel;
            Intent intent = new Intent(activityRef, PasswordInputActivity.class);
            // "tvHead" is the heading text shown on the PIN screen, and "key" is passed as 0.
            intent.putExtra("tvHead", "Enter Your MPIN");
            intent.putExtra("key", 0);
            startActivityForResult(intent, PIN_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled PIN screen, or one that returns no data, sends nothing and shows no
        // progress.
        if (requestCode == PIN_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The MPIN comes back in the "keyName" extra and is handed to the request as its
            // transaction password.
            String transactionPassword = data.getStringExtra("keyName");
            ProgressHelper.show(contextRef);
            Request<String> request = new CashDepositTxnPasswordRequest(this,
                    new FundTransferResponseListener(this), error -> {
                        ProgressHelper.dismiss(contextRef);
                        new FundTransferErrorListener2(this).onErrorResponse(error);
                    }, transactionPassword);
            // Zero retries, so Volley never sends the transfer twice after a timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        }
    }

    /** Callers pass only 3 (failure); success opens MoneyTransferReceiptActivity instead. */
    public final void showResult(int op, String msg) {
        // OK only closes the dialog and the screen stays open, even when op is 2.
        ProgressHelper.dismiss(contextRef);
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setIcon(op == 2 ? R.drawable.ic_check_24dp : R.drawable.ic_close_24dp)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }
}
