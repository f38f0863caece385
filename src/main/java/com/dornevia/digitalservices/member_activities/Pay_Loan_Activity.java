/*
 * Shows one loan plan's details, taken from a JSON array passed in the launching intent, and
 * records an installment payment for it through a web service paid from the member's saving
 * account. onCreate fills the plan views and requests member details. showDetails requests
 * late-fee details for the typed installment count. loadInstallmentDetails fills the installment
 * dates and counts, then chains to loadSavingAccountBalance, which sets the balance and savingId
 * and reveals the lower form. saveBtn reads the fields these steps leave behind, so it depends on
 * that chain having run first; progressLayout is the shared busy overlay, shown before each
 * request and hidden by error handlers or a non-empty load.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyvalue.DialogOptionAdapter;
import app.network.LoanTypeResponseListener;
import app.network.PayLoanAuthRequest;
import app.network.PayLoanBranchResponseListener;
import app.network.PayLoanErrorListener;
import app.network.PayLoanErrorListener2;
import app.network.PayLoanErrorListener3;
import app.network.PayLoanErrorListener4;
import app.network.PayLoanFeeResponseListener;
import app.network.PayLoanRequest;
import app.network.PayLoanRequest2;
import app.network.PayLoanRequest3;
import app.network.PayLoanResponse;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevia.advannenidhi.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import util.VolleySingleton;

import model.PaymentOption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

/**
 * Implements the date picker's listener so the dialog opened in datePicker reports the chosen date
 * back to onDateSet on this same instance.
 */
public class Pay_Loan_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{

    /**
     * installmentSubmitted comes from the installment detail response and is the base for the
     * From/To installment range that saveBtn sends; installmentCount holds the last count parsed
     * there.
     */
    public int installmentCount, installmentSubmitted;
    /**
     * Rupee amounts shared between the text watcher, the response handlers and saveBtn;
     * netPayableAmount is dueAmount minus any relaxation.
     */
    public double emi, dueAmount, interestAmount, lateFeeAmount, netPayableAmount, accountBalance;
    public String title,json;
    /**
     * Options shown by showListDialog; it must be filled before that method runs.
     */
    public ArrayList<PaymentOption> items;
    /**
     * Kept so anonymous listeners and header builders can pass the activity as a Context.
     */
    public Pay_Loan_Activity activity;
    public JSONArray details;
    public RelativeLayout progressLayout;
    /**
     * Identifiers are kept as strings because they are only pasted into request URLs; optInt
     * yields "0" for a missing key.
     */
    public String memberId, planTypeId, policyId, policyCode, branchId, savingId, savingAccountNo;
    public LinearLayout remarkLayout, savingLayout, lowerLayout;

    public TextView backButton, paymentModeView, receiveDateView,installmentDateView,nextInstallmentDateView,
            previousInstallmentDateView, durationView,durationTypeView,policyNumberView, accountNumberView,
            installmentSubmittedView,remainingInstallmentView, lateFeeView,emiView, interestAmountView,recoveryAmountView,
            accountBalanceView,payableView;
    public EditText relaxationInput,installmentCountInput, remarkInput;
    public TextView memberNameView,memberCodeView,contactView,policyDateView,policyTypeView,planView,branchView;
    public Toolbar toolbar;

    /**
     * Opens the picker preset to today; only the receive date view opens it, and the tag
     * "receive_date" is what onDateSet later matches to decide which view to update.
     */
    public void datePicker(View v){
        DatePickerDialog datePickerDialog;
        Calendar calendar = Calendar.getInstance();

        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);

        if(v.getId() == R.id.pl_rd){
            datePickerDialog.show(getSupportFragmentManager(),"receive_date");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay__loan_);

        // Stored before any listener is built, since the text watcher and the request headers
        // below read it.
        activity = this;
        toolbar = findViewById(R.id.pl_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        backButton = toolbar.findViewById(R.id.pl_back);
        remarkLayout = findViewById(R.id.pl_remark_l);
        paymentModeView = findViewById(R.id.pl_pm);
        savingLayout = findViewById(R.id.pl_saving);
        ScrollView upperScroll = findViewById(R.id.pl_scroll);
        receiveDateView = findViewById(R.id.pl_rd);
        memberNameView=findViewById(R.id.pl_member_name);
        memberCodeView=findViewById(R.id.pl_member_code);
        contactView=findViewById(R.id.pl_contact);
        branchView=findViewById(R.id.pl_branch);
        planView=findViewById(R.id.pl_plan);
        policyDateView=findViewById(R.id.pl_policy_date);
        policyTypeView=findViewById(R.id.pl_policy_type);
        policyNumberView = findViewById(R.id.pl_pn);
        durationView = findViewById(R.id.pl_duration);
        durationTypeView = findViewById(R.id.pl_dt);
        recoveryAmountView = findViewById(R.id.pl_ra);
        interestAmountView = findViewById(R.id.pl_ia);
        installmentDateView = findViewById(R.id.pl_ed);
        nextInstallmentDateView = findViewById(R.id.pl_ned);
        emiView = findViewById(R.id.pl_ea);
        lateFeeView = findViewById(R.id.pl_lf);
        relaxationInput = findViewById(R.id.pl_lfr);
        payableView = findViewById(R.id.pl_pa);
        installmentSubmittedView = findViewById(R.id.pl_se);
        remainingInstallmentView = findViewById(R.id.pl_re);
        previousInstallmentDateView = findViewById(R.id.pl_led);
        accountNumberView = findViewById(R.id.pl_acn);
        accountBalanceView = findViewById(R.id.pl_ac_b);
        installmentCountInput = findViewById(R.id.pl_noe);
        remarkInput = findViewById(R.id.pl_remark);
        lowerLayout = findViewById(R.id.pl_lower_ll);
        progressLayout = findViewById(R.id.pl_progress);



        // title becomes the back button text; json must be a JSON array of plan rows.
        title = getIntent().getStringExtra("title");
        json = getIntent().getStringExtra("json");

        Calendar calendar = Calendar.getInstance();
        final Date date = calendar.getTime();
        // Default receive date is today, for example 05-Mar-2024 in the default locale, and it is
        // sent as-is in later URLs.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateOfBirth = sdf.format(date);
        receiveDateView.setText(dateOfBirth);

        try {
            details = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray = details;
        progressLayout.setVisibility(View.VISIBLE);

        try {
            // Each row overwrites the same views and ids, so with several rows the last one
            // decides what is shown and which policy is paid.
            for (int i = 0; i< jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                policyDateView.setText(object.optString("OpeningDate"));
                policyTypeView.setText(object.optString("PlanTypeName"));
                planView.setText(object.optString("PlanCode"));
                policyNumberView.setText(object.optString("PlanName"));
                durationView.setText(String.valueOf(object.optInt("PlanDuration")));
                durationTypeView.setText(object.optString("DurationTypeName"));
                recoveryAmountView.setText("₹ " + String.valueOf(object.optDouble("RecoveryAmount")));
                // interestAmount and emi are kept as fields; emi is later shown as the payable
                // amount and sent as InstallationAmount.
                interestAmount = object.optDouble("InterestAmount");
                emi = object.optDouble("EMI");
                emiView.setText("₹ " + String.valueOf(emi));
                interestAmountView.setText("₹ " + String.valueOf(interestAmount));

                planTypeId = String.valueOf(object.optInt("PlanTypeId"));
                memberId = String.valueOf(object.optInt("MId"));
                policyId = String.valueOf(object.optInt("Id"));
                policyCode = object.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses memberId from the loop above, so this request has to be built after the JSON is
        // read.
        final String url = "https://memberloans.example/android.asmx/GetMemberDetails?id=" + memberId;
        PayLoanRequest branchRequest = new PayLoanRequest(
                this, url, new PayLoanBranchResponseListener(this), new PayLoanErrorListener2(this));
        // Volley retry policy: 10 second timeout, one retry, default backoff multiplier; every
        // request here uses the same policy.
        branchRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(branchRequest);


        backButton.setText(title);

        relaxationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." cannot be parsed as a number, so no relaxation is
                // applied and the payable amount falls back to the full dueAmount.
                if(s.toString().isEmpty() || s.toString().equals(".")){
                    netPayableAmount = 0;
                    netPayableAmount = dueAmount - Double.parseDouble("0");
                    payableView.setText("₹ " + String.valueOf(netPayableAmount));
                    return;
                }else if(Double.parseDouble(s.toString()) > lateFeeAmount){
                    Toast.makeText(activity, "Relaxation cannot be greater than late fee", Toast.LENGTH_SHORT).show();
                    // Clearing the input fires this watcher again with empty text, which resets
                    // the payable amount to dueAmount; with late fee 50, typing 60 shows the toast
                    // and then 1200.0.
                    relaxationInput.setText("");
                }else{
                    netPayableAmount = dueAmount - Double.parseDouble(s.toString());
                    payableView.setText("₹ " + String.valueOf(netPayableAmount));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the toolbar back button behaves the same way as
                // the system back button.
                onBackPressed();
            }
        });


    }

    /**
     * The argument v is not used; the choice always comes from the pay_mode string resource, and
     * that string decides which option list is fetched.
     */
    public void payment_mode_selector(View v) {

        TextView view = paymentModeView;
        String choice =  getString(R.string.pay_mode);
        String url;

        progressLayout.setVisibility(View.VISIBLE);
        // Checks run in this order, so a string containing both "mode" and "type" loads the
        // pay-mode list; if none matches, url stays null.
        if (choice.toLowerCase().contains("mode")) {
            url = "https://memberloans.example/android.asmx/FillPaymode";
        } else if (choice.toLowerCase().contains("type")) {
            url = "https://memberloans.example/android.asmx/FillPaymentType";
        } else if (choice.toLowerCase().contains("bank")) {
            url = "https://memberloans.example/android.asmx/FillBank";
        } else {
            url = null;
        }
        PayLoanAuthRequest request = new PayLoanAuthRequest(
                this, url, new LoanTypeResponseListener(this, view, choice), new PayLoanErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    public void saveBtn(View v) {
        progressLayout.setVisibility(View.VISIBLE);
        String url;
        final String newLine  = "\n";

        try {
            // Assigns the field; the local String of the same name declared further down shadows
            // the field only from that point on, which is why later code writes
            // this.installmentCount.
            installmentCount = Integer.parseInt(installmentCountInput.getText().toString());
        } catch (NumberFormatException e) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // With 4 installments already submitted and 2 entered, From is 5, To is 6 and
        // NextInstallmentTo is 7.
        int nextTo = installmentSubmitted + installmentCount;

        String policyID     = policyId;
        String policyTypeID = planTypeId;
        String rdDateString = receiveDateView.getText().toString();
        String edDateString = installmentDateView.getText().toString();
        String nedDateString = nextInstallmentDateView.getText().toString();
        String installmentCount = String.valueOf(this.installmentCount);
        String Emi = String.valueOf(emi);
        String lateFeeAmount = String.valueOf(this.lateFeeAmount);
        String relaxation = relaxationInput.getText().toString();
        // Same relaxation rule as the text watcher, so the amount checked and sent matches what
        // payableView shows: empty or "." means no deduction.
        double netPayable = relaxation.isEmpty() || relaxation.equals(".") ? dueAmount : dueAmount - Double.parseDouble(relaxation);
        String payableAmount = String.valueOf(netPayable);
        String installmentFrom = String.valueOf(installmentSubmitted+1);
        String installmentTo = String.valueOf(nextTo);
        String nextInstallmentTo = String.valueOf(nextTo+1);
        String branchId = this.branchId;
        // The pay mode id is fixed at 3, matching the saving-account mode set in
        // loadSavingAccountBalance; bank, payment type and reference number are sent as 0 below.
        String paymentModeId = String.valueOf(3);

        String empId = session.SessionHelper.getEmployeeId(this);
        String memberId = this.memberId;
        String savingId = this.savingId;
        String planCode = policyCode;
        String remark = remarkInput.getText().toString();

        // Written only to the debug log and never sent anywhere.
        String parameters = installmentFrom + newLine + installmentTo + newLine + nextInstallmentTo + newLine + savingId;
        Log.d("parameters", parameters);

        // The balance comes from loadSavingAccountBalance; if that load has not run,
        // accountBalance is still 0 and any positive payable amount is refused here.
        if(accountBalance < netPayable){
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
        }
        else{
            String refDate = "";
            try {
                // Only the reference date and the remark are URL-encoded; the dates and numbers
                // are placed into the query string as they stand.
                refDate = URLEncoder.encode("","UTF-8");
                remark = URLEncoder.encode(remark, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = "https://memberloans.example/android.asmx/SaveEmployeeLoanInstallment?PolicyId=" + policyID + "&PlanTypeId=" + policyTypeID +
                    "&ReceiveDate=" + rdDateString + "&InsatallationDate="+ edDateString + "&NextInstallationDate="
                    + nedDateString + "&NoOfInstallment=" + installmentCount + "&InstallationAmount=" + Emi
                    + "&LateFeesAmount=" + lateFeeAmount + "&PayableAmount=" + payableAmount + "&InstallmentFrom="
                    + installmentFrom + "&InstallmentTo=" + installmentTo + "&NextInstallmentTo=" + nextInstallmentTo
                    + "&BranchId=" + branchId + "&PayModeid=" + paymentModeId + "&BankId=" + 0 + "&PaymentTYpeId="
                    + 0 + "&ReferenceNo=" + 0 + "&ReferenceDate=" + refDate + "&EmployeeId=" + empId + "&MemberId="
                    + memberId + "&SavingId=" + savingId + "&PolicyCOde=" + planCode + "&Remark=" + remark;

            // PayLoanResponse handles the result and PayLoanErrorListener4 handles failure; this
            // method does not hide progressLayout on this path.
            PayLoanRequest3 payLoanRequest3= new PayLoanRequest3(this, url, new PayLoanResponse(this), new PayLoanErrorListener4(this));
            payLoanRequest3.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(payLoanRequest3);

        }
    }

    public void showDetails(View v) {
        String url;
        progressLayout.setVisibility(View.VISIBLE);

        // The count is passed on as raw text, not parsed, so a non-numeric value goes to the
        // server unchanged.
        String installmentCount = installmentCountInput.getText().toString();

        if(!installmentCount.isEmpty()){

            String policyID = policyId;
            String rdDateString =  receiveDateView.getText().toString();
            String policyTypeId = planTypeId;

            url = "https://memberloans.example/android.asmx/GetLateFeesDetail?id=" + policyID + "&ReceiveDate=" + rdDateString + "&NoOfInstallment="
                    + installmentCount + "&PolicyTypeId=" + policyTypeId;
            // The listener receives the same count, policy id and plan type id that
            // loadInstallmentDetails takes as arguments.
            PayLoanRequest2 payLoanRequest2= new PayLoanRequest2(this, url, new PayLoanFeeResponseListener(this, installmentCount,
                    policyID, policyTypeId), new PayLoanErrorListener3(this));
            payLoanRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(payLoanRequest2);

        }else {
            Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The parameter named View hides the android View class inside this method; it is the TextView
     * the adapter receives, together with the dialog it can dismiss.
     */
    public void showListDialog(final TextView View, String title){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(title);

        RecyclerView rv = dialog.findViewById(R.id.dialog_recycler);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(llm);
        DialogOptionAdapter rcAdapter;
        // Uses the current items list, so whatever filled items last decides the options shown.
        rcAdapter = new DialogOptionAdapter(items, this, View, dialog);
        rv.setAdapter(rcAdapter);
        rv.addItemDecoration(new DividerItemDecoration(rv.getContext(), llm.getOrientation()));
        dialog.show();

    }

    /**
     * Fills the saving account section and the fields saveBtn needs: accountBalance,
     * savingAccountNo and savingId.
     */
    public void loadSavingAccountBalance(String memberId) {
        String url = "https://memberloans.example/android.asmx/GetSavingAccountBalance?MemberId=" + memberId;
        final StringRequest apiRequest =
                new StringRequest(0, url, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseString = (String) response;
                        Log.d("response", responseString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            JSONArray array = jsonObject.getJSONArray("Table");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);

                                // A missing balance becomes 0, and with several rows the last
                                // row's account wins.
                                accountBalance = object.optDouble("AccountBalance", 0);
                                accountBalanceView.setText("₹ " + String.valueOf(accountBalance));
                                savingAccountNo = object.optString("SavingAccountNo");
                                accountNumberView.setText(savingAccountNo);
                                savingId = String.valueOf(object.optInt("SavingId"));
                            }

                            // The pay mode text and the saving and remark sections are switched on
                            // even when the table is empty.
                            paymentModeView.setText(R.string.saving_account);
                            savingLayout.setVisibility(View.VISIBLE);
                            remarkLayout.setVisibility(View.VISIBLE);
                            // Only a non-empty table reveals the form and hides the overlay; an
                            // empty one leaves progressLayout showing.
                            if(array.length() != 0){
                                lowerLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(Pay_Loan_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", session.SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(session.SessionHelper.getLoginType(activity)));
                params.put("LoginId", session.SessionHelper.getLoginId(activity));
                return params;
            }
        };

        apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(apiRequest);

    }

    /**
     * Fetches installment dates and counts for the given policy and count; installmentSubmitted
     * set here is what saveBtn adds the new count to.
     */
    public void loadInstallmentDetails(String policyId, String installmentCount, String policyTypeId){
        String url = "https://memberloans.example/android.asmx/GetRDInstallmentDetail?id=" + policyId + "&NoOfInstallment="
                + installmentCount + "&PolicyTypeId=" + policyTypeId;

         final StringRequest request = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String string = (String) response;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");

                    for(int i = 0; i < jsonArray.length(); i++){

                        JSONObject object = jsonArray.getJSONObject(i);

                        installmentDateView.setText(object.optString("InstallmentDate"));
                        nextInstallmentDateView.setText(object.optString("NextInstallmentDate"));
                        // Shows the stored emi, not dueAmount, as the payable amount until the
                        // relaxation input is edited.
                        payableView.setText("₹ " + String.valueOf(emi));
                        installmentSubmitted = object.optInt("InstallmentSubmitted");
                        installmentSubmittedView.setText(String.valueOf(installmentSubmitted));
                        remainingInstallmentView.setText(String.valueOf(object.optInt("RemainingInstallment")));
                        previousInstallmentDateView.setText(object.optString("PreviousInstallmentDate"));
                    }

                    // Chained after the installment rows are read and called even when the table
                    // is empty, using the memberId field set in onCreate.
                    loadSavingAccountBalance(memberId);
                    // As with the balance load, an empty table keeps the overlay visible.
                    if(jsonArray.length() != 0){
                        lowerLayout.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Pay_Loan_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", session.SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(session.SessionHelper.getLoginType(activity)));
                params.put("LoginId", session.SessionHelper.getLoginId(activity));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,PayInstallmentsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, matching the index of getMonths(), so 2 gives the full name
        // of March in the default locale.
        String monthName = new DateFormatSymbols().getMonths()[monthOfYear];
        String dateOfBirth;


        // Builds day-month-year with the full month name and no zero padding, for example
        // 5-March-2024.
        dateOfBirth = dayOfMonth+"-"+monthName+"-"+year;
        // The dialog tag set in datePicker decides which field receives the date.
        if(view.getTag().equals("reference_date")){
            // this screen has no reference date field, so this tag fails with a NullPointerException
            throw null;
        }else if(view.getTag().equals("receive_date")){
            receiveDateView.setText(dateOfBirth);
        }
    }
}
