/*
 * Records one installment payment against a loan policy, debited from the member's saving account.
 * onCreate parses the policy rows passed in the "json" extra, fills the header views, stamps
 * today's date and requests member details. The date picker, the details request and the
 * receive-amount watcher then keep the public amount fields current, and saveBtn builds the save
 * request from them. Every request goes through VolleySingleton, and each listener class is handed
 * this activity. dueAmount, remainingAmount, interestAmount and branchId are never assigned in
 * this class, so they hold zero or null unless set through their public access.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import util.VolleySingleton;

import app.network.PayType2EmiErrorListener;
import app.network.PayType2EmiAuthRequest;
import app.network.PayType2EmiDetailsListener;
import app.network.Type2EmiErrorListener;
import app.network.Type2EmiUrlRequest;
import app.network.Type2EmiSaveResponseListener;
import app.network.Type2EmiSaveErrorListener;
import app.network.PayType2EmiRequest;
import app.network.PayType2EmiBranchListener;

import app.keyvalue.DialogOptionAdapter;

import model.PaymentOption;

import session.SessionHelper;

/**
 * Implements OnDateSetListener so the picker opened by datePicker reports back to onDateSet. The
 * fields are public, which lets listener objects built with this activity read and update them.
 */
public class Pay_Type2Emi_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public Toolbar toolbar;
    public TextView backButton, receiveDateView, memberCodeView, memberNameView, contactView, branchView, policyTypeView, planCodeView, planNameView;
    public TextView accountNumberView, accountBalanceView, installmentAmountView, sumAssuredView, remainingAmountView, interestAmountView, remainingAfterReceiveView, paymentModeView, policyDateView;
    public LinearLayout lowerLayout, remarkLayout, savingLayout;

    public EditText receiveAmountInput, remarkInput;
    /**
     * memberId and policyId come from the last row of the intent JSON, and savingId and
     * savingAccountNo from the last row of the balance response. json keeps the raw extra string.
     */
    public String memberId, policyId, json, savingAccountNo, savingId, branchId, title;
    /**
     * Amounts shared by the text watcher and saveBtn. receiveAmount stays 0 until the user types,
     * and the watcher always recomputes remainingAfterReceive as dueAmount minus receiveAmount.
     */
    public double principalAmount, receiveAmount, submittedAmount, remainingAmount, interestAmount, remainingAfterReceive, dueAmount, accountBalance;
    public ArrayList<PaymentOption> paymentOptions;
    public JSONArray installments;
    public RelativeLayout progressLayout;
    /**
     * Self-reference used inside the anonymous request subclasses, where this would mean the
     * request, to give SessionHelper a context.
     */
    public Pay_Type2Emi_Activity activity;

    public void datePicker(View view) {
        //Generating current Date and time
        Calendar c = Calendar.getInstance();
        int ye = c.get(Calendar.YEAR);
        int mo = c.get(Calendar.MONTH);
        int da = c.get(Calendar.DAY_OF_MONTH);
        // The picker opens preset to today. Calendar's month is zero-based, which matches
        // onDateSet indexing monthOfYear into DateFormatSymbols.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, ye, mo, da);
        //Set Version for DatePickerDialog
       datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // Only the receive-date view shows the picker. Any other view id builds the dialog but
        // never shows it. The "receive_date" tag is what onDateSet checks.
        switch (view.getId()) {
            case R.id.pt2_rd:
                datePickerDialog.show(getSupportFragmentManager(), "receive_date");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay__type2_emi);
        activity = this;
        toolbar = findViewById(R.id.pt2_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        paymentOptions = new ArrayList<>();
        backButton = toolbar.findViewById(R.id.pt2_back);
        remarkLayout = findViewById(R.id.pt2_remark_l);
        paymentModeView = findViewById(R.id.pt2_pm);
        savingLayout = findViewById(R.id.pt2_saving);
        ScrollView scrollView = findViewById(R.id.pt2_scroll);
        receiveDateView = findViewById(R.id.pt2_rd);
        progressLayout = findViewById(R.id.pt2_progress);
        policyDateView = findViewById(R.id.pt2_policy_date);
        planNameView = findViewById(R.id.pt2_pn);
        branchView = findViewById(R.id.pt2_branch);
        memberCodeView = findViewById(R.id.pt2_member_code);
        memberNameView = findViewById(R.id.pt2_member_name);
        contactView = findViewById(R.id.pt2_contact);
        policyTypeView = findViewById(R.id.pt2_policy_type);
        planCodeView = findViewById(R.id.pt2_plan);
        sumAssuredView = findViewById(R.id.pt2_sa);
        installmentAmountView = findViewById(R.id.pt2_inst_pa);
        remainingAmountView = findViewById(R.id.pt2_rem_a);
        interestAmountView = findViewById(R.id.pt2_int_a);
        receiveAmountInput = findViewById(R.id.pt2_rec_a);
        remainingAfterReceiveView = findViewById(R.id.pt2_cra);
        accountNumberView = findViewById(R.id.pt2_acn);
        accountBalanceView = findViewById(R.id.pt2_ac_b);
        remarkInput = findViewById(R.id.pt2_remark);
        lowerLayout = findViewById(R.id.pt2_lower_ll);

        title = getIntent().getStringExtra("title");

        json = getIntent().getStringExtra("json");

        //generating current date and time
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // This pattern gives a two-digit day and an abbreviated month in the default locale.
        // onDateSet later writes an unpadded day and the full month name, so the date text sent to
        // the server can have either shape.
        DateFormat date = new SimpleDateFormat("dd-MMM-yyyy");
        String localTime = date.format(currentLocalTime);

        //Setting Receiving date
        receiveDateView.setText(localTime);

        try {
            // The "json" extra is expected to hold a JSON array of policy rows.
            installments = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray policiesInfo = installments;
        // The overlay is shown before the member-details request, and nothing in onCreate hides
        // it.
        progressLayout.setVisibility(View.VISIBLE);
        try {
            // Each row overwrites the same views and fields, so with several rows the last one
            // wins. optInt returns 0 for a missing Id or MId, so those ids become "0" rather than
            // null.
            for (int i = 0; i < policiesInfo.length(); i++) {
                JSONObject jsonObject = policiesInfo.getJSONObject(i);
                policyDateView.setText(jsonObject.optString("OpeningDate"));
                policyTypeView.setText(jsonObject.optString("PlanTypeName"));
                planCodeView.setText(jsonObject.optString("PlanCode"));
                planNameView.setText(jsonObject.optString("PlanName"));
                principalAmount = jsonObject.optDouble("PrincipalAmount");
                installmentAmountView.setText("\u20B9 " + String.valueOf(principalAmount));
                policyId = String.valueOf(jsonObject.optInt("Id"));
                memberId = String.valueOf(jsonObject.optInt("MId"));
                 String planTypeId = String.valueOf(jsonObject.optInt("PlanTypeId"));
                 String policyNo = jsonObject.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Needs memberId from the loop above. The result goes to PayType2EmiBranchListener.
        loadMemberDetails(memberId);
        backButton.setText(title);
        // Setting back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Updating the remaining amount as the receive amount changes
        receiveAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //After text change
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input counts as zero, so the label shows the whole dueAmount: with 1200.0
                // due it shows 1200.0.
                if (s.toString().isEmpty()){
                    receiveAmount = 0.0;
                    remainingAfterReceive =  dueAmount - receiveAmount;
                    remainingAfterReceiveView.setText("\u20B9 " + String.valueOf(remainingAfterReceive));
                }else {
                    // Typing 450 with 1200.0 due gives 750.0. Text that Double cannot parse, such
                    // as "." or "-", resets receiveAmount to 0, so a half-typed number never
                    // throws.
                    try {
                        receiveAmount = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        receiveAmount = 0.0;
                    }
                    remainingAfterReceive = dueAmount - receiveAmount;
                    remainingAfterReceiveView.setText("\u20B9 " + String.valueOf(remainingAfterReceive));
                }

            }
        });
    }

    // Load Member Savings Account Balance
    public final void loadSavingBalance(final String memberId) {
        // memberId is appended as it is, without URL encoding.
        String getUrl = "http://portal.example/android.asmx/GetSavingAccountBalance?MemberId="+memberId;
        // Method 0 is Volley's GET. The body is read as plain text and parsed as a JSON object
        // holding a "Table" array.
        Request getRequest = new StringRequest(0, getUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseText = (String) response;
                try {
                    JSONObject jsonObject = new JSONObject(responseText);

                    JSONArray table = jsonObject.getJSONArray("Table");

                    // Every row overwrites the balance, account number and saving id, so only the
                    // last row's values remain. A missing AccountBalance reads as 0, which makes
                    // saveBtn refuse any positive amount.
                    for (int i = 0; i < table.length(); i++) {
                        JSONObject jsonObject1 = table.getJSONObject(i);

                        accountBalance = jsonObject1.optDouble("AccountBalance", 0);
                        accountBalanceView.setText("\u20B9 " + String.valueOf(accountBalance));
                        savingAccountNo = jsonObject1.optString("SavingAccountNo");
                        accountNumberView.setText(savingAccountNo);
                        savingId = String.valueOf(jsonObject1.optInt("SavingId"));
                    }
                    // Reached only when the body parsed. A JSONException just prints the stack
                    // trace and leaves the progress overlay showing.
                    paymentModeView.setText(R.string.saving_account);
                    savingLayout.setVisibility(View.VISIBLE);
                    remarkLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Pay_Type2Emi_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Each request carries the session's auth name, login type and login id as headers,
            // read from SessionHelper when the request is sent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                params.put("LoginId", SessionHelper.getLoginId(activity));
                return params;
            }
        };

        // 10000 ms initial timeout, one retry and the default backoff multiplier; the same policy
        // is used for every request here.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(getRequest);
    }

    // Load the member's details for the given member id
    private void loadMemberDetails(String memberId) {
        // The success listener is PayType2EmiBranchListener, which receives this activity. Any
        // member fields it fills, such as branchId, are not set in this class.
        String getUrl = "http://portal.example/android.asmx/GetMemberDetails?id=" + memberId;
        Request getAuthRequest = new PayType2EmiAuthRequest(this, getUrl, new PayType2EmiBranchListener(this), new PayType2EmiErrorListener(this));
        getAuthRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(Pay_Type2Emi_Activity.this).addToRequestQueue(getAuthRequest);
    }

    // Save loan receipt
    public void saveBtn(View view) {
        // Only a positive receiveAmount from the watcher starts a save. The overlay is shown
        // before the balance check and hidden again if that check fails.
        if (receiveAmount > 0) {
            progressLayout.setVisibility(View.VISIBLE);
            final String PolicyId = policyId;
            final String ReceiveDate = receiveDateView.getText().toString();
            final String ReceiveAmount = String.valueOf(receiveAmount);
            final String RemainingAmount = String.valueOf(remainingAmount);
            final String InterestAmount = String.valueOf(interestAmount);
            final String PrincipalAmount = String.valueOf(principalAmount);
            final String RemainingAfterReceive = String.valueOf(remainingAfterReceive);
            final String BranchId = branchId;
            // The pay mode id is fixed at 3 for every save from this screen.
            final String PayModeid = String.valueOf(3);
            final String SavingId = savingId;
            final String Remark = remarkInput.getText().toString();
            // Allows amounts up to and including the balance: with 500.0 available, 500 passes and
            // 500.01 shows the toast. accountBalance is 0 until loadSavingBalance succeeds.
            if (!(accountBalance < receiveAmount)) {
                String encodedUrl = "";
                String encodedRemark = Remark;
                // Only the remark is percent-encoded as UTF-8. The date and amounts are joined
                // raw, with doubles rendered by String.valueOf, for example 450.0. If encoding
                // fails, the remark is sent unencoded.
                try {
                    encodedUrl = URLEncoder.encode("", "UTF-8");
                    encodedRemark = URLEncoder.encode(Remark, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // BankId, PaymentTYpeId and ReferenceNo are always sent as 0, and SavingId is
                // whatever loadSavingBalance last stored.
                String allUrl = "http://portal.example/android.asmx/SaveEmployeeLoanInstallmentWithoutEMI?PolicyId=" + PolicyId + "&ReceiveDate=" +
                        ReceiveDate + "&ReceiveAmount=" + ReceiveAmount + "&RemainingAmount=" + RemainingAmount + "&InterestAmount=" + InterestAmount +
                        "&PrincipalAmount=" + PrincipalAmount + "&RemainingAfterReceive=" + RemainingAfterReceive + "&BranchId=" + BranchId +
                        "&PayModeid=" + PayModeid + "&BankId=" + "0" + "&PaymentTYpeId=" + "0" + "&ReferenceNo=" + "0" + "&ReferenceDate=" +
                        encodedUrl + "&Remark=" + encodedRemark + "&SavingId=" + SavingId;

                String getUrl = allUrl;
                // Type2EmiSaveResponseListener and Type2EmiSaveErrorListener get this activity so
                // that they can react to the outcome.
                Request stringRequest = new PayType2EmiRequest(this, getUrl, new Type2EmiSaveResponseListener(this),
                        new Type2EmiSaveErrorListener(this));

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
            }
        } else if (receiveAmount < 1) {
            Toast.makeText(this, "Enter a valid receiving amount.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the installment details of policyId as of the date in receiveDateView, with the
     * response going to PayType2EmiDetailsListener. The overlay is shown here, and nothing in this
     * method hides it.
     */
    public void showDetails(View view) {
        progressLayout.setVisibility(View.VISIBLE);
        final String ReceiveAmount = receiveAmountInput.getText().toString();
        String postUrl = "http://portal.example/android.asmx/GetLoanInstallmentWithoutEMIDetail?LoanId="
                + policyId + "&ReceiveDate=" + receiveDateView.getText().toString();
        Request stringRequest = new Type2EmiUrlRequest(this, postUrl, new PayType2EmiDetailsListener(this),
                new Type2EmiErrorListener(this));

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    ///////////////////////////////////////////////////////
    /////  - - - - Payment Options Handling   - - - -  ////
    ///////////////////////////////////////////////////////

    // Custom dialog option selector
    public final void showOptionDialog(final TextView textView, String title) {
        // A new dialog is built on each call. The adapter receives the current paymentOptions list
        // along with the target TextView and the dialog itself.
        final Dialog dialog = new Dialog(Pay_Type2Emi_Activity.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(title);

        RecyclerView dialogRecycler = dialog.findViewById(R.id.dialog_recycler);
        dialogRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dialogRecycler.setLayoutManager(linearLayoutManager);
        DialogOptionAdapter paymentOptionAdapter = new DialogOptionAdapter(paymentOptions, Pay_Type2Emi_Activity.this, textView, dialog);
        dialogRecycler.setAdapter(paymentOptionAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dialogRecycler.getContext(),
                linearLayoutManager.getOrientation());
        dialogRecycler.addItemDecoration(dividerItemDecoration);

        dialog.show();
    }

    // Load payment options for the kind named in the title
    public final void loadPaymentOptions(final TextView textView, final String title) {
        progressLayout.setVisibility(View.VISIBLE);
        String getUrl = null;
        // Keywords are checked on the lowercased title in the order mode, type, bank, so a title
        // containing both "mode" and "type" loads the pay-mode list.
        if (title.toLowerCase().contains("mode")) {
            getUrl = "http://portal.example/android.asmx/FillPaymode";
        } else if (title.toLowerCase().contains("type")) {
            getUrl = "http://portal.example/android.asmx/FillPaymentType";
        } else if (title.toLowerCase().contains("bank")) {
            getUrl = "http://portal.example/android.asmx/FillBank";
        }
        Request getRequest = new StringRequest(0, getUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseText = (String) response;
                try {
                    // A fresh list replaces the previous one, so options from an earlier kind
                    // never mix into the dialog.
                    paymentOptions = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(responseText);
                    JSONArray table = jsonObject.getJSONArray("Table");
                    for (int i = 0; i < table.length(); i++) {
                        JSONObject eachObject = table.getJSONObject(i);
                        int id = eachObject.optInt("Id");
                        String name = eachObject.optString("Name");
                        paymentOptions.add(new PaymentOption(id, name));
                    }
                    // The dialog opens only after the whole table is parsed. On a JSONException no
                    // dialog appears and the overlay stays.
                    showOptionDialog(textView, title);
                    progressLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Pay_Type2Emi_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
              }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                params.put("LoginId", SessionHelper.getLoginId(activity));
                return params;
            }
        };

        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(getRequest);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds day-month-year with an unpadded day and the full month name from the default
        // locale.
        String date = dayOfMonth + "-" + new DateFormatSymbols().getMonths()[monthOfYear] + "-" + year;
        // The tag given when datePicker showed the dialog decides which view gets the text.
        String tag = view.getTag();
        if (tag.equals("reference_date")) {
            // This screen has no reference date field to fill
            throw new NullPointerException();
         } else if (tag.equals("receive_date")) {
            receiveDateView.setText(date);
        }
    }

    /**
     * The three selectors pass a title from string resources. loadPaymentOptions picks its
     * endpoint from words in that title, so changing these strings changes which list loads.
     */
    public void payment_mode_selector(View view) {
        loadPaymentOptions(paymentModeView, getString(R.string.pay_mode));
    }

    public void payment_type_selector(View view) {
        loadPaymentOptions(null, getString(R.string.payment_type));
    }

    public void bank_selector(View view) {
        loadPaymentOptions(null, getString(R.string.select_bank));
    }

    @Override
    public void onBackPressed() {
        // Back always starts PayInstallmentsActivity anew and finishes this screen, instead of
        // returning to whatever screen lay below.
        Intent intent = new Intent(this, PayInstallmentsActivity.class);
        startActivity(intent);
        finish();
    }
}
