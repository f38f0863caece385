/*
 * Runs a money-transfer screen. On creation it asks the server for the member's saving balance.
 * The user picks a beneficiary from a server-fetched list shown in one reusable dialog, and the
 * typed amount is checked against the known balance before a transfer request is queued; its
 * outcome comes back through showResult. Every call goes through the shared Volley queue, and the
 * response handlers get this activity itself. savingId, cid, accountBalance and dmtBeneficiaryId
 * are public and set only outside this class, so sendTransfer can pass its checks only after those
 * callbacks have filled them.
 */
package com.dornevia.digitalservices.dmr;

import android.app.Dialog;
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

import java.util.ArrayList;

import app.dmr.handlers.BeneficiaryDropDownResponseListener;
import app.dmr.handlers.DmtAddFdTransferRequest;
import app.dmr.handlers.DmtAuthRequest;
import app.dmr.handlers.DmtErrorDismissListener;
import app.dmr.handlers.DmtErrorToastListener;
import app.dmr.handlers.DmtFundTransferAuthRequest;
import app.dmr.handlers.DmtHeaderRequest;
import app.dmr.handlers.DmtProgressDismissListener;
import app.dmr.handlers.DmtTransferResponseListener;
import app.dmr.handlers.SavingBalanceListener;
import app.dmr.handlers.VirtualAccountResponseListener;
import app.keyvalue.BeneficiaryAdapter;
import model.BeneficiaryItem;
import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

public class DmtFundTransferActivity extends AppCompatActivity {

    /**
     * All five fields are set in onCreate to this same activity, and they are passed to handlers
     * and ProgressHelper as its context.
     */
    public DmtFundTransferActivity activityRef, contextRef, appContext, currentActivity, progressDialog;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView savingAccountView, balanceView;
    public TextView virtualAccountInput, ifscInput, beneficiaryNameInput;
    public TextView beneficiaryNameView, selectedBeneficiaryView;
    public TextView accountHolderView, accountNumberView, ifscView, bankNameView, contactView;
    public EditText amountInput;
    public Button sendButton;
    /**
     * After onCreate both names refer to the one Dialog object built there.
     */
    public Dialog dialog, beneficiaryDialog;
    public ArrayList<BeneficiaryItem> beneficiaryList = new ArrayList<>();
    /**
     * An empty dmtBeneficiaryId means no beneficiary has been chosen yet, and sendTransfer stops
     * at that point.
     */
    public String dmtBeneficiaryId = "", beneficiaryId = "";
    public String accountHolder = "", accountNumber = "", ifsc = "", bankName = "", contactNo = "";
    /**
     * A savingId of "0" or an empty cid means "no account" to sendTransfer. bid and transferAmount
     * are copied in sendTransfer just before the transfer request is built.
     */
    public String savingAccountNo = "", savingId = "0", cid = "", bid = "", transferAmount = "";
    public String virtualAccountNo = "", virtualId = "";
    /**
     * This is the upper limit for the amount. It stays 0.0 until set from outside this class, so
     * until then every positive amount fails the balance check.
     */
    public double accountBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_fund_transfer);

        activityRef = DmtFundTransferActivity.this;
        contextRef = DmtFundTransferActivity.this;
        appContext = DmtFundTransferActivity.this;
        currentActivity = DmtFundTransferActivity.this;
        progressDialog = DmtFundTransferActivity.this;

        toolbar = findViewById(R.id.dmt_toolbar);
        backButton = findViewById(R.id.dmt_back);
        savingAccountView = findViewById(R.id.dmt_saving_account);
        balanceView = findViewById(R.id.dmt_balance);
        virtualAccountInput = findViewById(R.id.dmt_virtual_account);
        ifscInput = findViewById(R.id.dmt_virtual_ifsc);
        beneficiaryNameInput = findViewById(R.id.dmt_virtual_name);
        beneficiaryNameView = findViewById(R.id.dmt_beneficiary);
        accountHolderView = findViewById(R.id.dmt_account_holder);
        accountNumberView = findViewById(R.id.dmt_account_number);
        ifscView = findViewById(R.id.dmt_ifsc);
        bankNameView = findViewById(R.id.dmt_bank_name);
        contactView = findViewById(R.id.dmt_contact);
        amountInput = findViewById(R.id.dmt_amount);
        sendButton = findViewById(R.id.dmt_send);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton.setOnClickListener(v -> onBackPressed());

        // The picker dialog is built once and reused for every list. Dismissing it hides the
        // progress indicator, so a spinner shown while a list loads does not outlive the picker.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_keyvalue);
        dialog.setOnDismissListener(d -> ProgressHelper.hide(progressDialog));
        beneficiaryDialog = dialog;

        // Each tap fetches the beneficiary list again rather than reusing beneficiaryList.
        beneficiaryNameView.setOnClickListener(v -> loadBeneficiaries());
        sendButton.setOnClickListener(v -> sendTransfer());

        loadSavingBalance();
    }

    public final void loadSavingBalance() {
        ProgressHelper.showProgress(currentActivity);
        String url = "http://savingsbank.example/android.asmx/GetSavingAccountBalance?MemberId="
                + SessionHelper.getMemberId(appContext);
        Request<String> request = new DmtFundTransferAuthRequest(this, url,
                new SavingBalanceListener(this), new DmtErrorToastListener(this));
        // 10-second timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(appContext).addToRequestQueue(request);
    }

    /** Loads the member's virtual (sender) account once a saving account is known. */
    public static void loadTransferDetails(DmtFundTransferActivity activity) {
        ProgressHelper.show(activity.contextRef);
        // The saving account id is placed in the query, so with the default "0" the server is
        // asked about no real account.
        String url = "http://api.example/android.asmx/GetMemberVirtualAccountDetails?savingid=" + activity.savingId;
        Request<String> request = new DmtAuthRequest(activity, url,
                new VirtualAccountResponseListener(activity), new DmtProgressDismissListener(activity));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }

    public final void loadBeneficiaries() {
        ProgressHelper.show(contextRef);
        String url = "https://finance.example/android.asmx/GetBeneficiaryDropDown_DMT?MemberId="
                + SessionHelper.getMemberId(appContext);
        Log.d("Beneficiary List url", url);
        Request<String> request = new DmtHeaderRequest(this, url,
                new BeneficiaryDropDownResponseListener(this), new DmtErrorDismissListener(this));
        // The beneficiary list gets a longer 30-second timeout, still with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Fills the picker dialog; a row tap reaches BeneficiarySelectListener with this type. */
    public final void showBeneficiaries(ArrayList<BeneficiaryItem> list, int type) {
        // recycler_data lives inside the dialog's layout, so it is looked up through the dialog. A
        // new adapter is attached on every call.
        RecyclerView recycler = dialog.findViewById(R.id.recycler_data);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new BeneficiaryAdapter(this, list, type));
    }

    public final void sendTransfer() {
        // Empty or non-numeric text parses as 0 and then fails the "Enter a valid Amount" check.
        // For example, "abc" gives 0 and "250.5" gives 250.5.
        transferAmount = amountInput.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(transferAmount);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The checks run in order: account, beneficiary, positive amount, then amount against
        // balance. With a balance of 500, an amount of 500 passes and 500.01 fails.
        if (savingId.equals("0") || cid.isEmpty()) {
            Toast.makeText(activityRef, "No Account Found", Toast.LENGTH_SHORT).show();
        } else if (dmtBeneficiaryId.isEmpty()) {
            Toast.makeText(activityRef, "Select Beneficiary", Toast.LENGTH_SHORT).show();
        } else if (amount <= 0) {
            amountInput.setError("Enter a valid Amount");
            amountInput.requestFocus();
        } else if (amount > accountBalance) {
            amountInput.setError("Insufficient Balance");
            amountInput.requestFocus();
        } else {
            amountInput.setError(null);
            // The request is given only this activity and its listeners, so bid and transferAmount
            // are set on the activity before it is built.
            bid = dmtBeneficiaryId;
            ProgressHelper.show(contextRef);
            Request<String> request = new DmtAddFdTransferRequest(this,
                    new DmtTransferResponseListener(this), new DmtErrorToastListener(this));
            // Zero retries, so a transfer that times out is not sent a second time by Volley.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        }
    }

    /** op 2 is a successful transfer (OK closes the screen), 3 a failure. */
    public final void showResult(int op, String msg) {
        // Any op other than 2 takes the failure icon and an OK button that only closes the dialog.
        // The dialog can't be cancelled by back or an outside tap.
        ProgressHelper.dismiss(contextRef);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name).setMessage(msg).setCancelable(false);
        if (op == 2) {
            builder.setIcon(R.drawable.ic_check_24dp).setPositiveButton("OK", (d, which) -> finish());
        } else {
            builder.setIcon(R.drawable.ic_close_24dp).setPositiveButton("OK", null);
        }
        builder.show();
    }
}
