/*
 * Screen for paying a member's policy installment without a fixed EMI, drawn from the member's
 * saving account. onCreate parses the policy JSON from the intent into labels and id fields, then
 * queues a member-details request whose listener is given this activity. The saving-balance load
 * fills availableBalance, savingId and the account views. saveBtn and the late-fee watcher read
 * the public due, late-fee and balance fields, which nothing in this class assigns apart from
 * availableBalance. showDetails and saveBtn both send the receive date as its view text, which
 * onCreate and the date picker write.
 */
package com.dornevia.digitalservices.investment;

import app.keyvalue.DialogOptionAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.google.android.material.snackbar.Snackbar;

import com.dornevia.advannenidhi.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.loan.DetailsErrorListener;
import app.loan.LoanInstallmentListener;
import app.loan.LoanInstallmentRequest;
import app.loan.MemberDetailsListener;
import app.loan.MemberItemsLoadListener;
import app.loan.MemberPolicyDetailsRequest;
import app.loan.NetworkErrorListener;
import app.loan.NoEmiPayErrorListener;
import app.loan.NoEmiSaveErrorListener;
import app.loan.NoEmiSaveListener;
import app.loan.NoEmiSaveRequest;
import app.loan.PolicyNoEmiRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import model.PaymentOption;

import util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHelper;

public class MemberPolicyPayNoEmiActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Ids are strings because they go straight into query strings. planTypeId, memberId and
     * policyId come from the intent JSON, savingId and savingAccountNo from the balance response,
     * and nothing in this class assigns branchId.
     */
    public String title, jsonData, planTypeId, memberId, policyId, savingAccountNo, savingId, branchId;
    /**
     * Read from the last object of the intent JSON and shown with a rupee prefix.
     */
    public double interestAmount, emiAmount;
    public TextView backLabel, paymentMode, planCode, policyType, memberName, policyNo, recoveryAmount, interestText, emiText, duration, durationType, serviceText,
            penaltyAmount, receiveAmount, receiveDate, branch, memberCode, policyDate, endDate, nextEndDate, remainingAmount, accountNumberText, accountBalance, contact;
    public EditText numberOfEmiInput, lateFeeRelaxationInput, remarkInput;
    public RelativeLayout progressLayout;
    public ArrayList<PaymentOption> items;
    /**
     * previousBalance, pendingAmount, dueAmount and lateFee start at 0 and no method here assigns
     * them, so saveBtn reports no due until something sets the public fields. availableBalance
     * comes from the saving-balance response. relaxationAmount holds the penalty left after
     * relaxation.
     */
    public double previousBalance = 0, pendingAmount = 0, dueAmount = 0, lateFee = 0, relaxationAmount, availableBalance;
    /**
     * Self reference passed to the listener and request constructors and to dialogs and toasts.
     */
    public MemberPolicyPayNoEmiActivity context;
    /**
     * Parsed from the json intent extra; stays null if that text is not a valid JSON array.
     */
    public JSONArray detailsArray;
    public LinearLayout remarkLayout, savingLayout, lowerLayout;
    /**
     * Last count parsed from the EMI input in saveBtn.
     */
    public int numberOfEmis;
    public Toolbar toolbar;

    /**
     * Builds a material date picker opened at today's date, but shows it only for the receive-date
     * view. Its tag, receive_date, tells onDateSet which field to update; for any other view the
     * dialog is built and never shown.
     */
    public void datePicker(View view) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        switch (view.getId()) {
            case R.id.pl_rd:
                datePickerDialog.show(getSupportFragmentManager(), "receive_date");
                break;
        }
    }

    /**
     * Binds the views, fills the policy fields from the intent JSON, queues the member-details
     * load and wires the relaxation watcher. The progress overlay is made visible here and is not
     * hidden anywhere in this method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_policy_pay_no_emi);
        context = this;
        toolbar = (Toolbar) findViewById(R.id.pl_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        backLabel = (TextView) toolbar.findViewById(R.id.pl_back);
        remarkLayout = (LinearLayout) findViewById(R.id.pl_remark_l);
        paymentMode = (TextView) findViewById(R.id.pl_pm);
        savingLayout = (LinearLayout) findViewById(R.id.pl_saving);
        ScrollView scrollView = (ScrollView) findViewById(R.id.pl_scroll);
        receiveDate = (TextView) findViewById(R.id.pl_rd);
        policyDate = (TextView) findViewById(R.id.pl_policy_date);
        branch = (TextView) findViewById(R.id.pl_branch);
        memberCode = (TextView) findViewById(R.id.pl_member_code);
        memberName = (TextView) findViewById(R.id.pl_member_name);
        contact = (TextView) findViewById(R.id.pl_contact);
        policyType = (TextView) findViewById(R.id.pl_policy_type);
        planCode = (TextView) findViewById(R.id.pl_plan);
        policyNo = (TextView) findViewById(R.id.pl_pn);
        duration = (TextView) findViewById(R.id.pl_duration);
        durationType = (TextView) findViewById(R.id.pl_dt);
        recoveryAmount = (TextView) findViewById(R.id.pl_ra);
        interestText = (TextView) findViewById(R.id.pl_ia);
        endDate = (TextView) findViewById(R.id.pl_ed);
        nextEndDate = (TextView) findViewById(R.id.pl_ned);
        emiText = (TextView) findViewById(R.id.pl_ea);
        TextView lateFeeAmount = (TextView) findViewById(R.id.pl_lf);
        lateFeeRelaxationInput = (EditText) findViewById(R.id.pl_lfr);
        penaltyAmount = (TextView) findViewById(R.id.pl_pa);
        serviceText = (TextView) findViewById(R.id.pl_se);
        remainingAmount = (TextView) findViewById(R.id.pl_re);
        receiveAmount = (TextView) findViewById(R.id.pl_led);
        accountNumberText = (TextView) findViewById(R.id.pl_acn);
        accountBalance = (TextView) findViewById(R.id.pl_ac_b);
        numberOfEmiInput = (EditText) findViewById(R.id.pl_noe);
        remarkInput = (EditText) findViewById(R.id.pl_remark);
        lowerLayout = (LinearLayout) findViewById(R.id.pl_lower_ll);
        progressLayout = (RelativeLayout) findViewById(R.id.pl_progress);
        // title becomes the back-label text; json must hold a JSON array of policy objects.
        title = getIntent().getStringExtra("title");
        jsonData = getIntent().getStringExtra("json");

        //set current date on receive date
        Date c = Calendar.getInstance().getTime();
        // Writes the starting receive date with a two-digit day, a short month name and a
        // four-digit year in the default locale. onDateSet later writes a different form, with an
        // unpadded day and the full month name.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);
        receiveDate.setText(formattedDate);

        try {
            // On a parse failure the exception is only printed, and detailsArray stays null.
            detailsArray = new JSONArray(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressLayout.setVisibility(View.VISIBLE);
        try {
            // Each object overwrites the same fields, so with several objects the last one wins. A
            // missing key gives an empty string, 0 or NaN, so a missing MId puts 0 in the
            // member-details query.
            for (int i = 0; i < detailsArray.length(); i++) {
                JSONObject detailsObj = detailsArray.getJSONObject(i);
                policyDate.setText(detailsObj.optString("OpeningDate"));
                policyType.setText(detailsObj.optString("PlanTypeName"));
                planCode.setText(detailsObj.optString("PlanCode"));
                policyNo.setText(detailsObj.optString("PlanName"));
                duration.setText(String.valueOf(detailsObj.optInt("PlanDuration")));
                durationType.setText(detailsObj.optString("DurationTypeName"));
                // The amount is shown as Double text, so a value of 1500 displays as ₹ 1500.0.
                recoveryAmount.setText("₹ " + String.valueOf(detailsObj.optDouble("RecoveryAmount")));
                interestAmount = detailsObj.optDouble("InterestAmount");
                emiAmount = detailsObj.optDouble("EMI");
                emiText.setText("₹ " + String.valueOf(emiAmount));
                interestText.setText("₹ " + String.valueOf(interestAmount));
                // Ids go through optInt and then String, so a missing or non-numeric key becomes
                // "0".
                planTypeId = String.valueOf(detailsObj.optInt("PlanTypeId"));
                memberId = String.valueOf(detailsObj.optInt("MId"));
                policyId = String.valueOf(detailsObj.optInt("Id"));
                detailsObj.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // memberId comes from the loop above. With no objects in the array it is still null, and
        // string concatenation puts the text null into the query.
        String memberUrl = "http://portal.example/android.asmx/GetMemberDetails?id=" + memberId;
        Request detailsRequest = new LoanInstallmentRequest(MemberPolicyPayNoEmiActivity.this, memberUrl,
                new MemberDetailsListener(context), new NetworkErrorListener(context));
        // Ten-second timeout with one retry, the same policy every request in this class uses.
        detailsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(MemberPolicyPayNoEmiActivity.this).addToRequestQueue(detailsRequest);

        backLabel.setText(title);

        // Recomputes the payable penalty on every edit, as late fee minus the typed relaxation.
        lateFeeRelaxationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone dot can't be parsed, so relaxation counts as 0 and the
                // penalty is the full late fee. For example, lateFee 50 shows ₹ 50.0.
                if (s.toString().isEmpty() || s.toString().equals(".")) {
                    String lf_amount = String.valueOf(lateFee == 0 ? 0 : lateFee);
                    String relax_amount = String.valueOf(0);
                    relaxationAmount = Double.parseDouble(lf_amount) - Double.parseDouble(relax_amount);
                    String pa_amount = "₹ " + String.valueOf(relaxationAmount);
                    penaltyAmount.setText(pa_amount);
                } else {
                    // Relaxation above the late fee is rejected. Clearing the input fires this
                    // watcher again with empty text, which resets the penalty to the full late
                    // fee.
                    if (Double.parseDouble(s.toString()) > lateFee) {
                        Toast.makeText(context, "Relaxation cannot be greater than late fee", Toast.LENGTH_SHORT).show();
                        lateFeeRelaxationInput.setText("");
                        return;
                    }
                    String lf_amount = String.valueOf(lateFee == 0 ? 0 : lateFee);
                    String relax_amount = String.valueOf(Double.parseDouble(s.toString()));
                    // For example, lateFee 100 and input 30 give relaxationAmount 70.0, shown as ₹
                    // 70.0.
                    relaxationAmount = Double.parseDouble(lf_amount) - Double.parseDouble(relax_amount);
                    String pa_amount = "₹ " + String.valueOf(relaxationAmount);
                    penaltyAmount.setText(pa_amount);
                }
            }
        });


        // The back label does what the system back button does, which here opens the loan list.
        backLabel.setOnClickListener(view -> {
            onBackPressed();
        });

    }

    /**
     * Loads the choices for the payment-mode label. item_type is the pay_mode string resource, so
     * its text decides the endpoint. The checks are case-insensitive substring matches tried in
     * order (mode, then type, then bank), so text containing both mode and type picks the pay-mode
     * list. With no match, url stays null.
     */
    public void payment_mode_selector(View view) {
        String item_type = getString(R.string.pay_mode);
        TextView item_label = paymentMode;
        String url = null;
        progressLayout.setVisibility(View.VISIBLE);
        if (item_type.toLowerCase().contains("mode")) {
            url = "http://portal.example/android.asmx/FillPaymode";
        } else if (item_type.toLowerCase().contains("type")) {
            url = "http://portal.example/android.asmx/FillPaymentType";
        } else if (item_type.toLowerCase().contains("bank")) {
            url = "http://portal.example/android.asmx/FillBank";
        }
        Request paymentTypeRequest = new MemberPolicyDetailsRequest(context, url,
                new MemberItemsLoadListener(MemberPolicyPayNoEmiActivity.this, item_label, item_type),
                new DetailsErrorListener(context));
        paymentTypeRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(paymentTypeRequest);
    }

    /**
     * Checks the due against the balance, then builds and queues the save request. A message from
     * the first two checks is shown in a snackbar at the end, while the save branch returns before
     * that.
     */
    public void saveBtn(View view) {
        String message = null;
        // The zero-due check runs first, then the balance check. For example, dueAmount 500 with
        // availableBalance 300 gives the insufficient-balance message.
        if (dueAmount == 0) {
            message = "No Due to Paid";
        } else if (dueAmount > availableBalance) {
            message = "Don't have sufficient balance";
        } else {
            double balanceAmount = previousBalance + dueAmount - dueAmount;
            Log.d("rar", String.valueOf(balanceAmount));
            progressLayout.setVisibility(View.VISIBLE);
            // An empty EMI count stops the save before parsing, and the overlay is hidden again so
            // the screen stays usable.
            if (numberOfEmiInput.getText().toString().trim().isEmpty()) {
                progressLayout.setVisibility(View.GONE);
                showSnackbar("Enter number of EMIs");
                return;
            }
            numberOfEmis = Integer.parseInt(numberOfEmiInput.getText().toString());
            int existPeriod = 0 + numberOfEmis;
            int prevPeriod = existPeriod + 1;
            String policyId1 = policyId;
            String planTypeId1 = planTypeId;
            String receiveDate1 = receiveDate.getText().toString();
            String endDate1 = endDate.getText().toString();
            String nextEndDate1 = nextEndDate.getText().toString();
            String presentPeriod = String.valueOf(numberOfEmis);
            String installData = String.valueOf(emiAmount);
            // balanceAmount is the value sent as RemainingAfterReceive.
            String remainingAfterReceive = String.valueOf(balanceAmount);
            String prevInterest = String.valueOf(0.0);
            String MemId, SavId;
            String noOfTrans = String.valueOf(1);
            String exist_period = String.valueOf(existPeriod);
            String prev_period = String.valueOf(prevPeriod);
            String branch_id = branchId;
            // The pay mode is sent as 3 whatever the paymentMode label shows.
            String paymod_id = String.valueOf(3);
            String bank_id = SessionHelper.getBankId(this);
            MemId = memberId;
            SavId = savingId;
            String remark = remarkInput.getText().toString();

            Log.d("parameters", String.valueOf(noOfTrans + "\n" + exist_period + "\n" + prev_period) + "\n" + savingId);
            if (availableBalance < 0) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
            } else {
                String rd = "";
                try {
                    rd = URLEncoder.encode("", "UTF-8");
                    // The remark is URL-encoded so spaces or & in free text don't split the query
                    // string.
                    remark = URLEncoder.encode(remark, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Values are read from the view text at tap time, so the receive date sent is
                // whatever onCreate or the picker last wrote. BankId, PaymentTYpeId and
                // ReferenceNo are fixed at 0.
                String url = "http://portal.example/android.asmx/Save_LoanInstallment_WithoutEMI?PolicyId=" + policyId1 + "&PlanTypeId=" +
                        planTypeId1 + "&ReceiveDate=" + receiveDate1 + "&ReceiveAmount=" + receiveAmount.getText().toString().trim() + "&RemainingAmount=" +
                        remainingAmount.getText().toString().trim() + "&InterestAmount=" + receiveAmount.getText().toString().trim() + "&PrincipalAmount=" +
                        emiText.getText().toString().trim() + "&RemainingAfterReceive=" + remainingAfterReceive + "&BranchId=" + branch_id + "&PayModeid=" +
                        paymod_id + "&BankId=" + "0" + "&PaymentTYpeId=" + "0" + "&ReferenceNo=" + "0" + "&ReferenceDate=" + rd
                        + "&MemberId=" + MemId + "&SavingId=" + SavId + "&Remark=" + remark;
                // On this path the method doesn't hide the overlay; the save listeners are given
                // this activity.
                Request saveRequest = new NoEmiSaveRequest(context, url, new NoEmiSaveListener(context), new NoEmiSaveErrorListener(context));
                saveRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(context).addToRequestQueue(saveRequest);
            }
            // Returns so the null message is never passed to showSnackbar after a save or a
            // low-balance toast.
            return;
        }
        showSnackbar(message);
    }

    /**
     * Requests installment details for policyId at the receive date currently shown, in whichever
     * format the view holds. It shows the overlay and doesn't hide it.
     */
    public void showDetails(View view) {
        progressLayout.setVisibility(View.VISIBLE);
        String url = "http://portal.example/android.asmx/GetLoanInstallmentWithoutEMIDetail?LoanId=" + policyId +
                "&ReceiveDate=" + receiveDate.getText().toString();
        Request detailsRequest = new PolicyNoEmiRequest(context, url, new LoanInstallmentListener(context),
                new NoEmiPayErrorListener(context));
        detailsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(detailsRequest);
    }

    /**
     * Shows the items field, as it is at call time, in a recycler inside a dialog. The adapter
     * also gets the target label and the dialog itself.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showItemDialog(final TextView item_label, String item_type) {
        Dialog dialog = new Dialog(context);
        //set the content view for the dialog i.e. the ui
        dialog.setContentView(R.layout.custom_dialog);
        // requireNonNull makes a missing dialog window fail here rather than at a later call.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(item_type);
        //initialize the recycler view
        RecyclerView dialog_recycler = (RecyclerView) dialog.findViewById(R.id.dialog_recycler);
        dialog_recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        dialog_recycler.setLayoutManager(layoutManager);
        DialogOptionAdapter dialogAdapter = new DialogOptionAdapter(items, context, item_label, dialog);
        dialog_recycler.setAdapter(dialogAdapter);
        dialog_recycler.addItemDecoration(new DividerItemDecoration(dialog_recycler.getContext(),
                layoutManager.getOrientation()));
        dialog.show();
    }

    /**
     * Fetches the member's saving-account balance, with auth headers taken from the session. It
     * fills availableBalance, savingAccountNo and savingId, which saveBtn reads. On success it
     * also switches the pay-mode label to saving account and reveals the saving and remark
     * sections.
     */
    public final void loadSavingAccountBalance(String memberId) {
        String url = "http://portal.example/android.asmx/GetSavingAccountBalance?MemberId=" + memberId;
        Request balanceRequest = new StringRequest(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // StringRequest delivers the body as a String; the raw Listener type makes the
                // cast necessary.
                String res = (String) response;
                Log.d("response", res);
                try {
                    JSONObject obj = new JSONObject(res);
                    // getJSONArray throws if Table is missing, which skips the label and
                    // visibility updates below. An empty Table keeps the earlier values but still
                    // switches to saving account.
                    JSONArray balanceArray = obj.getJSONArray("Table");
                    for (int i = 0; i < balanceArray.length(); i++) {
                        JSONObject balanceObj = balanceArray.getJSONObject(i);
                        // Each row overwrites the same fields, so with several rows the last row's
                        // account is the one the save uses.
                        availableBalance = balanceObj.optDouble("AccountBalance", 0);
                        String amount = String.valueOf(availableBalance);
                        amount = amount.equals("null") ? "₹ 0.0" : "₹ " + String.valueOf(availableBalance);
                        accountBalance.setText(amount);
                        savingAccountNo = balanceObj.optString("SavingAccountNo");
                        accountNumberText.setText(savingAccountNo);
                        // optInt gives 0 for a missing SavingId, so the save would send
                        // SavingId=0.
                        savingId = String.valueOf(balanceObj.optInt("SavingId"));
                    }
                    // Unlike the error path, success doesn't hide the progress overlay here.
                    paymentMode.setText(R.string.saving_account);
                    savingLayout.setVisibility(View.VISIBLE);
                    remarkLayout.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the fields keep their earlier values, so availableBalance stays at its
                // default 0 if no load has succeeded yet.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(context));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                params.put("LoginId", SessionHelper.getLoginId(context));
                return params;
            }
        };
        balanceRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(MemberPolicyPayNoEmiActivity.this).addToRequestQueue(balanceRequest);
    }

    /**
     * monthOfYear arrives 0-based; it is shifted up and then back down to index the month names.
     * Picking day 5 of month index 2 gives 5-March- followed by the year in an English locale.
     */
    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] monthsName = symbols.getMonths();
        String date = dayOfMonth + "-" + monthsName[monthOfYear - 1] + "-" + year;
        // getTag is the fragment tag given to show in datePicker, which is always receive_date
        // there.
        if (view.getTag().equals("reference_date")) {
            // this screen has no reference date field
            throw new NullPointerException();
        } else if (view.getTag().equals("receive_date")) {
            receiveDate.setText(date);

        }

    }

    /**
     * Back always starts the member loan list and finishes this activity, so unsaved input on this
     * screen is dropped.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(context, MemberLoanListActivity.class));
        finish();
    }

    /**
     * Shows a long snackbar on the content root with an OK action whose listener does nothing;
     * tapping it still dismisses the bar.
     */
    public final void showSnackbar(String text) {
        View view = findViewById(android.R.id.content);
        int duration = Snackbar.LENGTH_LONG;
        Snackbar snack = Snackbar.make(view, text, duration);
        snack.setAction("OK", new EmptyClickListener());
        snack.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        snack.show();
    }
}
