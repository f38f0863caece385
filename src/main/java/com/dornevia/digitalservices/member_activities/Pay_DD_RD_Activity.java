/*
 * Shows a recurring or daily deposit policy handed in as JSON, fetches the installment, late-fee
 * and savings-balance details for it, and submits an installment payment taken from the member's
 * savings account. onCreate parses the "json" extra and fills the policy fields, which sets
 * memberId before the member-details request is built from it. showDetails sends the late-fee
 * request, getInstallmentDetailsOfRdDd fills the installment views and then chains
 * loadSavingAccountBalance, and saveBtn reads the amounts, counts and ids those steps left in the
 * shared fields. The payment-mode picker loads its list with loadOptions and shows it through
 * showOptionsDialog.
 */
package com.dornevia.digitalservices.member_activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.AuthFailureError;
import com.dornevia.advannenidhi.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.keyvalue.DialogOptionAdapter;
import model.PaymentOption;
import app.network.LateFeesListener;
import app.network.PayDdRdBranchListener;
import app.network.PayDdRdErrorListener;
import app.network.PayDdRdErrorListener2;
import app.network.PayDdRdRequest;
import app.network.PayDdRdSaveResponseListener;
import app.network.PayDdRdUrlRequest;
import app.network.PayErrorListener;
import app.network.PayRequest;
import util.VolleySingleton;
import session.SessionHelper;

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

public class Pay_DD_RD_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public Toolbar toolbar;
    public TextView backText;
    public RelativeLayout progressLayout;
    /**
     * Always this activity; the anonymous Volley listeners and header overrides use it because
     * inside them "this" is the inner object.
     */
    public Pay_DD_RD_Activity activityContext;
    /**
     * Rows parsed from the "json" intent extra; stays null if that text is not a valid JSON array.
     */
    public JSONArray jsonArray;
    /**
     * policyId, planTypeId, memberId and policyCode are set by displayData, and savingId and
     * savingAccountNo by loadSavingAccountBalance; all are kept as strings because they are only
     * pasted into request URLs.
     */
    public String title, jsonData, memberId, policyId, planTypeId, branchId, savingId, savingAccountNo, policyCode;
    /**
     * Rebuilt from scratch on every loadOptions response and read by showOptionsDialog, so it
     * always holds the most recently loaded list.
     */
    public ArrayList<PaymentOption> paymentOptions;

    //layouts
    public LinearLayout remarkLayout, savingLayout, lowerLayout;
    //edittexts
    public EditText remarkInput, noOfInstallmentsInput;
    //payment mode and receive date
    public TextView paymentModeView, receiveDateView;
    //details textviews
    public TextView policyDateView, policyTypeView, planView, policyNameView, durationView, installmentTypeView, maturityAmountView,
            installmentAmountView, maturityDateView, memberCodeView, memberNameView, contactView, nextInstallmentDateView,
            lateFeesView, installmentDateView, payableAmountView, submittedInstallmentsView, remainingInstallmentsView,
            previousInstallmentDateView, branchView, accountNumberView, accountBalanceView;

    /**
     * installmentAmount comes from the policy JSON and accountBalance from the balance response;
     * saveBtn sends all four and refuses to submit when accountBalance is below payableAmount.
     */
    public double installmentAmount, lateFeesAmount, payableAmount, accountBalance;

    /**
     * submittedInstallments comes from the installment-detail response and sets where the paid
     * range starts; noOfInstallments is parsed from the input only when saving.
     */
    public int submittedInstallments, noOfInstallments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay__dd__rd);
        activityContext = this;
        //find view
        toolbar = findViewById(R.id.pdrc_toolbar);
        //set toolbar as action bar
        setSupportActionBar(toolbar);
        //set default title
        setTitle("");
        backText = toolbar.findViewById(R.id.pdrc_back);
        //remarks
        remarkLayout = findViewById(R.id.pdrc_remark_l);
        //payment mode
        paymentModeView = findViewById(R.id.pdrc_pm);
        //saving
        savingLayout = findViewById(R.id.pdrc_saving);
        //scrollview
        ScrollView scrollView = findViewById(R.id.pdrc_scroll);
        //receive date
        receiveDateView = findViewById(R.id.pdrc_rd);
        policyDateView = findViewById(R.id.pdrc_policy_date);
        policyTypeView = findViewById(R.id.pdrc_policy_type);
        planView = findViewById(R.id.pdrc_plan);
        policyNameView = findViewById(R.id.pdrc_pn);
        durationView = findViewById(R.id.pdrc_duration);
        installmentTypeView = findViewById(R.id.pdrc_inst_t);
        maturityAmountView = findViewById(R.id.pdrc_ma);
        maturityDateView = findViewById(R.id.pdrc_md);
        installmentAmountView = findViewById(R.id.pdrc_ia);
        lowerLayout = findViewById(R.id.pdrc_lower_ll);
        progressLayout = findViewById(R.id.pdrc_progress);
        noOfInstallmentsInput = findViewById(R.id.pdrc_noi);
        Button detailButton = findViewById(R.id.pdrc_show_details_btn);
        lateFeesView = findViewById(R.id.pdrc_lf);
        installmentDateView = findViewById(R.id.pdrc_id);
        nextInstallmentDateView = findViewById(R.id.pdrc_nid);
        payableAmountView = findViewById(R.id.pdrc_pa);
        submittedInstallmentsView = findViewById(R.id.pdrc_si);
        remainingInstallmentsView = findViewById(R.id.pdrc_ri);
        previousInstallmentDateView = findViewById(R.id.pdrc_lid);
        branchView = findViewById(R.id.pdrc_branch);
        memberCodeView = findViewById(R.id.pdrc_member_code);
        memberNameView = findViewById(R.id.pdrc_member_name);
        contactView = findViewById(R.id.pdrc_contact);
        accountNumberView = findViewById(R.id.pdrc_acn);
        accountBalanceView = findViewById(R.id.pdrc_ac_b);
        remarkInput = findViewById(R.id.pdrc_remark);


        title = getIntent().getStringExtra("title");
        jsonData = getIntent().getStringExtra("json");

        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        // The receive date defaults to today in day-month-year form with a three-letter month; the
        // same text is later sent unchanged as the ReceiveDate parameter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpleDateFormat.format(currentDate);
        receiveDateView.setText(date);

        try {
            jsonArray = new JSONArray(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run before the URL below is built, because displayData is what sets memberId from
        // the policy row.
        displayData(jsonArray);

        //loading member details
        String url = "https://service.example/android.asmx/GetMemberDetails?id=" + memberId;
        PayRequest request = new PayRequest(this, url, new PayDdRdBranchListener(this), new PayErrorListener(this));
        // Volley policy: 10 second initial timeout, one retry, default backoff multiplier; every
        // request in this class uses the same settings.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);


        backText.setText(title);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the overridden onBackPressed, so the toolbar back label opens
                // PayInstallmentsActivity instead of just closing this screen.
                onBackPressed();
            }
        });

    }

    /**
     * Writes each row into the detail views and id fields; with several rows every row overwrites
     * the previous one, so the last row wins. The progress overlay is switched on here and is
     * hidden later by the network callbacks, not by this method. Missing keys fall back to
     * org.json defaults: empty text from optString, 0 from optInt (giving ids like "0") and NaN
     * from optDouble.
     */
    void displayData(JSONArray jsonArray) {

        progressLayout.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject data = jsonArray.getJSONObject(i);
                policyDateView.setText(data.optString("ODate"));
                policyTypeView.setText(data.optString("PTName"));
                planView.setText(data.optString("PName"));
                // The plan view and the policy name view both show the same "PName" value.
                policyNameView.setText(data.optString("PName"));
                durationView.setText(String.valueOf(data.optString("PDuration")));
                installmentTypeView.setText(data.optString("InstName"));
                String maturity = "\u20B9 " + String.valueOf(data.optDouble("MAmount"));
                maturityAmountView.setText(maturity);
                installmentAmount = data.optDouble("InstallmentAmount");
                String insAmount = "\u20B9 " + String.valueOf(installmentAmount);
                installmentAmountView.setText(insAmount);
                maturityDateView.setText(data.optString("MDate"));
                //other than display
                planTypeId = String.valueOf(data.optInt("PlanTypeId"));
                memberId = String.valueOf(data.optInt("MId"));
                policyId = String.valueOf(data.optInt("Id"));
                policyCode = data.optString("PolicyCode");


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the save-installment request from the shared fields and the on-screen dates, provided
     * a count was entered and the balance covers the payable amount. Worked range: with 4
     * installments already submitted and 3 entered, installmentFrom is 5, installmentTo is 7 and
     * nextInstallmentTo is 8. An entry of 0 gives installmentTo one below installmentFrom.
     */
    public void saveBtn(View view) {


        progressLayout.setVisibility(View.VISIBLE);


        String policyId = this.policyId;                            //policy id
        String planTypeId = this.planTypeId;                        //plan type id
        String receivedDate = receiveDateView.getText().toString(); //received date
        String installmentDate = installmentDateView.getText().toString();  //installment date
        String nextInstallmentDate = nextInstallmentDateView.getText().toString();  //next installment date
        // Non-numeric or empty input ends the save here, after the overlay is hidden, and nothing
        // is sent.
        try {
            noOfInstallments = Integer.parseInt(noOfInstallmentsInput.getText().toString());        //no. of installment
        } catch (NumberFormatException e) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(activityContext, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The paid range starts right after the installments already recorded as submitted by
        // getInstallmentDetailsOfRdDd.
        int installmentFrom = submittedInstallments + 1;
        int installmentTo = installmentFrom + noOfInstallments - 1;
        int nextInstallmentTo = installmentTo + 1;
        String noOfInstallmensString = String.valueOf(noOfInstallments);        //converting to string
        String installmentAmountString = String.valueOf(installmentAmount);     //converting to string
        String lateFeesAmountString = String.valueOf(lateFeesAmount);           //converting to string
        String payableAmountString = String.valueOf(payableAmount);             //converting to string
        String insFrom = String.valueOf(installmentFrom);                       //converting to string
        String insTo = String.valueOf(installmentTo);                           //converting to string
        String nextInsTo = String.valueOf(nextInstallmentTo);                   //converting to string
        String branch = branchId;                                               //branch id
        // The payment mode id is fixed at 3 here, whatever the payment-mode view shows; the bank,
        // payment type, reference number and employee id further down are sent as 0.
        String paymentModeId = String.valueOf(3);                               //pay mode id
        String memberId = this.memberId;
        String savingId = this.savingId;
        String policyCode = this.policyCode;
        String remark = remarkInput.getText().toString();
        Log.d("parameters",insFrom+"\n"+insTo+"\n"+nextInsTo+"\n"+this.savingId  );

        //checking saving balance.
        if (accountBalance < payableAmount) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(activityContext, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
        } else {

            // The reference date goes out as an encoded empty string; the remark is the only
            // user-typed text that is URL-encoded, since it can hold spaces and symbols.
            String reference = "";
            try {
                reference = URLEncoder.encode("", "UTF-8");
                remark = URLEncoder.encode(remark, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //url
            String url = "https://service.example/android.asmx/SaveEmployeePolicyInstallment" +
                    "?PolicyId=" + policyId +
                    "&PlanTypeId=" + planTypeId +
                    "&ReceiveDate=" + receivedDate +
                    "&InsatallationDate=" + installmentDate +
                    "&NextInstallationDate=" + nextInstallmentDate +
                    "&NoOfInstallment=" + noOfInstallmensString +
                    "&InstallationAmount=" + installmentAmountString +
                    "&LateFeesAmount=" + lateFeesAmountString +
                    "&PayableAmount=" + payableAmountString +
                    "&InstallmentFrom=" + insFrom +
                    "&InstallmentTo=" + insTo +
                    "&NextInstallmentTo=" + nextInsTo +
                    "&BranchId=" + branch +
                    "&PayModeid=" + paymentModeId +
                    "&BankId=" + 0 +
                    "&PaymentTYpeId=" + 0 +
                    "&ReferenceNo=" + 0 +
                    "&ReferenceDate=" + reference +
                    "&EmployeeId=" + 0 +
                    "&MemberId=" + memberId +
                    "&SavingId=" + savingId +
                    "&PolicyCOde=" + policyCode +
                    "&Remark=" + remark;
            Log.d("url", url);
            // The response and error handling for the save are done by the listener classes given
            // here, which receive this activity.
            PayDdRdRequest request = new PayDdRdRequest(activityContext, url, new PayDdRdSaveResponseListener(activityContext), new PayDdRdErrorListener(activityContext));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
        }
    }

    /**
     * Loads one list of payment options and then shows it in a dialog tied to the given view; the
     * view may be null, as the bank and payment-type selectors pass it. The endpoint is chosen
     * from the lowercased title, checked in order: "mode", then "type", then "bank", so a title
     * containing both "mode" and "type" loads payment modes.
     */
    public void loadOptions(TextView view, String optionTitle) {

        progressLayout.setVisibility(View.VISIBLE);
        //the list to load is picked from the words in the dialog title
        String url = optionTitle.toLowerCase().contains("mode") ? "https://service.example/android.asmx/FillPaymode"
                : optionTitle.toLowerCase().contains("type") ? "https://service.example/android.asmx/FillPaymentType"
                : optionTitle.toLowerCase().contains("bank") ? "https://service.example/android.asmx/FillBank" : null;
        int method = Request.Method.GET;
        StringRequest request = new StringRequest(method, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String jsonString = (String) response;
                Log.d("response", jsonString);
                try {
                    // A fresh list replaces the previous one, so options from an earlier load
                    // never mix with the new ones.
                    paymentOptions = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The service wraps its rows in a "Table" array; each row's "Id" and "Name"
                    // become one PaymentOption.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject paymentObject = jsonArray.getJSONObject(i);
                        int id = paymentObject.optInt("Id");
                        String name = paymentObject.optString("Name");

                        paymentOptions.add(new PaymentOption(id, name));

                    }

                    // The dialog is only opened once the list is complete, because
                    // showOptionsDialog reads the paymentOptions field rather than a parameter.
                    showOptionsDialog(view, optionTitle);
                    progressLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the overlay is hidden and a toast is shown, but no dialog
                // appears.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Pay_DD_RD_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                parameters.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                parameters.put("LoginId", SessionHelper.getLoginId(activityContext));
                return parameters;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
    }

    /**
     * Shows paymentOptions in a one-column list inside a dialog; it must follow a completed
     * loadOptions, otherwise the field is null or holds an older list. The adapter receives the
     * list, the target view and the dialog itself, so what a tap does is decided there.
     */
    public void showOptionsDialog(TextView view, String title) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(title);
        RecyclerView recyclerView = dialog.findViewById(R.id.dialog_recycler);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new DialogOptionAdapter(paymentOptions, this, view, dialog));

        // The divider follows the layout manager's orientation, which for a default
        // LinearLayoutManager is vertical.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation()));

        dialog.show();
    }


    /**
     * Click handler for the payment-mode field; the loaded choice is tied to paymentModeView.
     */
    public void payment_mode_selector(View view) {

        loadOptions(paymentModeView, getString(R.string.pay_mode));

    }

    /**
     * Requests late-fee details for the entered installment count, the receive date shown on
     * screen and the stored policy and plan type ids. The count is only checked for emptiness
     * here, not parsed, and goes into the URL as typed. LateFeesListener receives the same three
     * values that getInstallmentDetailsOfRdDd takes.
     */
    public void showDetails(View view) {

        progressLayout.setVisibility(View.VISIBLE);
        String noOfInstallment = noOfInstallmentsInput.getText().toString();
        if (!noOfInstallment.isEmpty()) {

            String policyId = this.policyId;
            String receiveDate = receiveDateView.getText().toString();
            String policyTypeId = this.planTypeId;

            String url = "https://service.example/android.asmx/GetLateFeesDetail?id=" + policyId + "&ReceiveDate=" + receiveDate +
                    "&NoOfInstallment=" + noOfInstallment + "&PolicyTypeId=" + policyTypeId;

            PayDdRdUrlRequest urlRequest = new PayDdRdUrlRequest(this, url, new LateFeesListener(this, noOfInstallment, policyId, policyTypeId), new PayDdRdErrorListener2(this));
            urlRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(urlRequest);
        } else {
            // Without a count no request is made, and the overlay is hidden again right away.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(activityContext, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Opens a picker preset to today. Only the receive-date view actually shows it, and the
     * "receive_date" fragment tag is what onDateSet later matches on.
     */
    public void datePicker(View view) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);

        if (view.getId() == R.id.pdrc_rd) {
            datePickerDialog.show(getSupportFragmentManager(), "receive_date");
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        // Builds day-month-year text from the picker values, using the full month name at the
        // zero-based index: monthOfYear 2 with day 5 gives "5-March-" followed by the year. This
        // differs from the three-letter month written at startup.
        String date_of_reg = dayOfMonth + "-" + new DateFormatSymbols().getMonths()[monthOfYear] + "-" + year;

        if (view.getTag().equals("reference_date")) {

            throw null;

        } else if (view.getTag().equals("receive_date")) {
            // Replaces the default receive date, which then feeds both the late-fee request and
            // the save.
            receiveDateView.setText(date_of_reg);
        }
    }

    /**
     * Loads the bank list without a target view, so null is passed on to the adapter.
     */
    public void bank_selector(View view) {

        loadOptions(null, getString(R.string.select_bank));

    }

    /**
     * Loads the payment-type list, also without a target view.
     */
    public void payment_type_selector(View view) {
        loadOptions(null, getString(R.string.payment_type));
    }

    /**
     * Fetches the installment schedule for a policy and count, fills the date and installment
     * views, then loads the savings balance. The submittedInstallments value stored here is what
     * saveBtn uses to start the paid range.
     */
    public void getInstallmentDetailsOfRdDd(String policyId, String noOfInstallment, String policyTypeId) {

        String url = "https://service.example/android.asmx/GetRDInstallmentDetail?id=" + policyId
                + "&NoOfInstallment=" + noOfInstallment + "&PolicyTypeId=" + policyTypeId;

        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String jsonString = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            JSONArray jsonArray = jsonObject.getJSONArray("Table");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                installmentDateView.setText(data.optString("InstallmentDate"));
                                nextInstallmentDateView.setText(data.optString("NextInstallmentDate"));
                                // The payable amount shown is the value already held in the field,
                                // not a value read from this response.
                                String payable = "\u20B9 " + String.valueOf(payableAmount);
                                payableAmountView.setText(payable);
                                submittedInstallments = data.optInt("InstallmentSubmitted");
                                submittedInstallmentsView.setText(String.valueOf(submittedInstallments));
                                remainingInstallmentsView.setText(String.valueOf(data.optInt("RemainingInstallment")));
                                previousInstallmentDateView.setText(data.optString("PreviousInstallmentDate"));

                            }
                            //loading saving id and balance
                            loadSavingAccountBalance(memberId);

                            // With no rows the overlay stays visible here; only the balance
                            // response can still hide it.
                            if (jsonArray.length() != 0) {
                                lowerLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(activityContext, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                parameters.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                parameters.put("LoginId", SessionHelper.getLoginId(activityContext));
                return parameters;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);

    }

    /**
     * Reads the member's savings account and stores the balance, account number and saving id that
     * saveBtn uses for its balance check and its SavingId parameter. A missing balance reads as 0
     * because of the explicit default, which makes the save refuse any positive payable amount.
     */
    public void loadSavingAccountBalance(String memberId) {

        String url = "https://service.example/android.asmx/GetSavingAccountBalance?MemberId=" + memberId;
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String jsonString = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            JSONArray jsonArray = jsonObject.getJSONArray("Table");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);

                                accountBalance = data.optDouble("AccountBalance", 0);
                                String balance = "\u20B9 " + accountBalance;
                                accountBalanceView.setText(balance);

                                savingAccountNo = data.optString("SavingAccountNo");
                                accountNumberView.setText(savingAccountNo);

                                savingId = String.valueOf(data.optInt("SavingId"));
                            }

                            // The savings and remark sections are shown even for an empty result,
                            // but the lower section and the overlay change only when at least one
                            // row arrived.
                            savingLayout.setVisibility(View.VISIBLE);
                            remarkLayout.setVisibility(View.VISIBLE);

                            if (jsonArray.length() != 0) {
                                lowerLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(activityContext, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                parameters.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                parameters.put("LoginId", SessionHelper.getLoginId(activityContext));
                return parameters;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
    }

    /**
     * Back always starts PayInstallmentsActivity and finishes this one, so this screen is not kept
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PayInstallmentsActivity.class));
        finish();
    }

}
