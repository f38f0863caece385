/*
 * Drives a screen where an employee records a loan installment collected from a member. onCreate
 * parses the JSON array passed in the intent, fills the views and sets loanId and memberId. It
 * then queues two requests on the shared Volley queue: one for member details and one for the
 * employee's collection check for today. A watcher on the receive-amount field recomputes the
 * remaining amount from dueAmount and shows or hides the save button against collectionLimit.
 * saveBtn checks the fields that the chosen payment mode needs, and saveInstallment then sends
 * every value as a GET query string and, on a non-empty reply, queues a submit request.
 */
package com.dornevia.digitalservices.employee_activities;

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

import app.employee.network.Type2EmiNetworkErrorListener;
import app.employee.network.Type2EmiRemainingResponse;
import app.employee.network.Type2EmiCollectionRequest;
import app.employee.network.EmiFailureListener;
import app.employee.network.EmiAmountsResponse;
import app.employee.network.Type2EmiRequest2;
import app.employee.network.EmiErrorListener;
import app.employee.network.EmiMemberResponse;
import app.employee.network.EmiCollectionRequest;
import app.employee.network.Type2EmiCollectionResponse;
import app.employee.network.Type2EmiErrorListener2;
import app.employee.network.Type2EmiSubmitRequest;

import app.keyvalue.DialogOptionAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import session.SessionHelper;

import util.VolleySingleton;

import model.PaymentOption;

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

/**
 * Implements OnDateSetListener so that one onDateSet callback serves both date pickers, which are
 * told apart by their fragment tag.
 */
public class Type2EmiCollection extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public TextView backButton, policyNumberView, paymentModeView, memberNameView, employeeCodeView,referenceDateView,receiveDateView,policyDateView,branchView,
            memberCodeView,contactView,policyTypeView,employeeNameView,planView,sumAssuredView,installmentAmountView,remarkAmountView,interestAmountView,
            remainingAmountView,bankSelectView,paymentTypeView,accountNumberView,accountBranchView;

    public LinearLayout remarkLayout,bankLayout,savingLayout,lowerLayout;


    /**
     * loanId and memberId are filled by populateDetails from the intent JSON. collectionDate is
     * set in onCreate in yyyy-MM-dd form. branchId is only read in this class, so it stays null
     * until something assigns it.
     */
    public String title, memberCode, loanId, detailsJson, memberId,collectionDate,branchId;

    public RelativeLayout progressLayout;

    /**
     * Amounts shared by the watcher, saveBtn and saveInstallment. This class writes only
     * principalAmount, receiveAmount and remainingAfterReceive. The rest are only read here and
     * keep their Java default of 0.0 until assigned. Because collectionLimit defaults to 0.0, the
     * save button hides for any positive amount until it is set.
     */
    public double remainingAmount,interestAmount,principalAmount,remainingAfterReceive,accountBalance,dueAmount,receiveAmount,
            loanAmount,collectionLimit =0.0;


    /**
     * Numeric ids for payment mode, payment type and bank. saveBtn treats 0 as not selected and
     * reads payModeId as 1 for cash, 2 for bank and 3 for saving.
     */
    public int payModeId,paymentTypeId,bankId;

    /**
     * Holds the rows of the most recent option list that loadOptions fetched. loadOptions replaces
     * the list on every call, and showOptionsDialog hands it to the adapter.
     */
    public ArrayList<PaymentOption> options;
    public EditText receiveAmountField,remarkField,referenceNoField ;

    public JSONArray detailsArray;

    public Toolbar toolbarLayout;
    /**
     * Reference to this activity, used inside anonymous listeners and request headers where a bare
     * this would point at the inner class.
     */
    public Type2EmiCollection activity;

    /**
     * Sent as SavingId. saveBtn overrides it with "0" for the cash and bank modes, so its own
     * value only reaches the server in saving mode.
     */
    public String savingId;
    public String savingAccountNo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_type2_emi_collection);

        activity = this;

        toolbarLayout = findViewById(R.id.t2c_toolbar);
        setSupportActionBar(toolbarLayout);
        // Clears the action bar title; the screen title is shown on the back button text instead,
        // set further down.
        setTitle("");

        // Starts as an empty list so that showOptionsDialog has a non-null list even before any
        // option list has been loaded.
        options = new ArrayList<>();

        backButton = toolbarLayout.findViewById(R.id.t2c_back);
        remarkLayout = findViewById(R.id.t2c_remark_l);
        paymentModeView = findViewById(R.id.t2c_pm);
        bankLayout = findViewById(R.id.t2c_bank);
        savingLayout = findViewById(R.id.t2c_saving);
        ScrollView scrollView = findViewById(R.id.t2c_scroll);
        referenceDateView = findViewById(R.id.t2c_ref_d);
        receiveDateView = findViewById(R.id.t2c_rd);
        progressLayout = findViewById(R.id.t2c_progress);
        policyDateView = findViewById(R.id.t2c_policy_date);
        policyNumberView = findViewById(R.id.t2c_pn);
        branchView = findViewById(R.id.t2c_branch);
        memberCodeView = findViewById(R.id.t2c_member_code);
        memberNameView = findViewById(R.id.t2c_member_name);
        contactView = findViewById(R.id.t2c_contact);
        policyTypeView = findViewById(R.id.t2c_policy_type);
        employeeCodeView = findViewById(R.id.t2c_ec);
        employeeNameView = findViewById(R.id.t2c_en);
        planView = findViewById(R.id.t2c_plan);
        sumAssuredView = findViewById(R.id.t2c_sa);
        installmentAmountView = findViewById(R.id.t2c_inst_pa);
        remarkAmountView = findViewById(R.id.t2c_rem_a);
        interestAmountView = findViewById(R.id.t2c_int_a);
        receiveAmountField = findViewById(R.id.t2c_rec_a);
        remainingAmountView = findViewById(R.id.t2c_cra);
        bankSelectView = findViewById(R.id.t2c_select_bank);
        paymentTypeView = findViewById(R.id.t2c_pt);
        referenceNoField = findViewById(R.id.t2c_ref_n);
        accountNumberView = findViewById(R.id.t2c_acn);
        accountBranchView = findViewById(R.id.t2c_ac_b);
        remarkField = findViewById(R.id.t2c_remark);
        lowerLayout = findViewById(R.id.t2c_lower_ll);


        title = getIntent().getStringExtra("title");
        // The "json" extra is expected to be a JSON array string of loan rows; populateDetails
        // reads fields such as Id, MId and PrincipalAmount from each row.
        detailsJson = getIntent().getStringExtra("json");

        bankLayout.setVisibility(View.GONE);
        savingLayout.setVisibility(View.GONE);
        // Bank, saving and remark sections start hidden.
        remarkLayout.setVisibility(View.GONE);

        //set current date as receiving date
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Uses a short month and a two-digit day. onDateSet later writes a full month name and an
        // unpadded day, so the receive date can reach the server in either form.
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String todayDate = formatter.format(date);
        receiveDateView.setText(todayDate);

        try {
            // On a parse failure the stack trace is printed and detailsArray keeps its previous
            // value.
            detailsArray = new JSONArray(detailsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //set details to views
        populateDetails(detailsArray);



        //fetch member details

        String url = "https://loanportal.example/android.asmx/GetMemberDetails_Empl?id=" + memberId + "&d_Ag=" + SessionHelper.getEmployeeId(activity);

        // The results of this request are handled by EmiMemberResponse and EmiErrorListener, both
        // given this activity.
        Request request = new EmiCollectionRequest(
                activity,
                url,
                new EmiMemberResponse(activity),
                new EmiErrorListener(activity)
        );

        // 10-second timeout, one retry, and Volley's default backoff multiplier. Every request in
        // this class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(activity).addToRequestQueue(request);
        //end member details



        ////////////////employee verify collection
        //get verification details for employee
        Date date1 = Calendar.getInstance().getTime();
        DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        // Day-level date in yyyy-MM-dd form, sent as CollectionDate so the check covers today's
        // collections for the logged-in employee.
        collectionDate = formatter1.format(date1);

        String url3 = "https://loanportal.example/android.asmx/EmployeeCollectionVerify?EmployeeId=" + SessionHelper.getEmployeeId(this) + "&CollectionDate=" + collectionDate;

        // Handled by Type2EmiRemainingResponse and Type2EmiNetworkErrorListener, both given this
        // activity.
        Request request3 = new Type2EmiCollectionRequest(
                activity,
                url3,
                new Type2EmiRemainingResponse(activity),
                new Type2EmiNetworkErrorListener(activity)
        );

        request3.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(activity).addToRequestQueue(request3);
        ////////////end employee verify

        backButton.setText(title);

        // Keeps the remaining-amount label and the save button in step with each edit of the
        // receive-amount field.
        receiveAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field counts as 0, so the label shows the full dueAmount. The save
                // button is left in whatever state it was.
                if (editable.toString().isEmpty()) {
                    receiveAmount = 0.0;
                    remainingAfterReceive = dueAmount - receiveAmount;
                    String remaining = "₹ " + String.valueOf(remainingAfterReceive);
                    remainingAmountView.setText(remaining);
                } else {
                    try {
                        // Text that is not a number (for example a lone ".") counts as 0 instead
                        // of throwing.
                        receiveAmount = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        receiveAmount = 0.0;
                    }

                    // Example: dueAmount 1500 and input "500" give 1000.0, shown as "₹ 1000.0".
                    // String.valueOf always prints at least one decimal place.
                    remainingAfterReceive = dueAmount - receiveAmount;
                    String remaining = "₹ " + String.valueOf(remainingAfterReceive);
                    remainingAmountView.setText(remaining);


                    // Example: with collectionLimit 400, input "400" keeps the button visible.
                    // Input "500" hides it and shows the limit in a toast. The inner check always
                    // holds in the else branch.
                    if(receiveAmount<=collectionLimit){
                        findViewById(R.id.t2c_save_btn).setVisibility(View.VISIBLE);
                    }else {
                        if(receiveAmount>collectionLimit){
                            findViewById(R.id.t2c_save_btn).setVisibility(View.GONE);

                            Toast.makeText(Type2EmiCollection.this, "Your remaining collection limit is ₹" + collectionLimit, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    /**
     * Copies each row of the array into the views and fields. With several rows, each view shows
     * the last row's value and loanId and memberId come from the last row. The progress overlay is
     * shown here but not hidden.
     */
    void populateDetails(JSONArray jsonArray) {
        progressLayout.setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String policyDate = jsonObject.optString("OpeningDate");
                policyDateView.setText(policyDate);

                String policyType = jsonObject.optString("PlanTypeName");
                policyTypeView.setText(policyType);

                // The employee code and name come from the session, not the JSON, so they are the
                // same on every pass of the loop.
                String empCode = SessionHelper.getEmployeeCode(this);
                employeeCodeView.setText(empCode);

                String empName = SessionHelper.getEmployeeName(this);
                employeeNameView.setText(empName);

                String plan = jsonObject.optString("PlanCode");
                planView.setText(plan);

                String sumAssured = jsonObject.optString("PlanName");
                // The PlanName value is written into the policy number view.
                policyNumberView.setText(sumAssured);

                // optDouble gives NaN when PrincipalAmount is missing, so the label would read "₹
                // NaN" and "NaN" would be sent as PrincipalAmount.
                principalAmount = jsonObject.optDouble("PrincipalAmount");
                String instAmount = "₹ " + String.valueOf(principalAmount);
                installmentAmountView.setText(instAmount);

                // optInt yields 0 for a missing or non-numeric Id or MId, so these become "0" and
                // not null.
                loanId = String.valueOf(jsonObject.optInt("Id"));
                memberId = String.valueOf(jsonObject.optInt("MId"));
                String.valueOf(jsonObject.optInt("PlanTypeId"));
                jsonObject.optString("PolicyCode");
            }
        } catch (JSONException e) {
            // getJSONObject throws when an element is not an object. The loop then stops and the
            // rows before it stay applied.
            e.printStackTrace();
        }
    }


    /**
     * Click handler for the save button. It converts every value to a string, applies the required
     * fields and placeholder values for the chosen payment mode, URL-encodes the free text, and
     * passes everything to saveInstallment.
     */
    public void saveBtn(View view){
        //save installment details
        if(receiveAmount > 0){
            progressLayout.setVisibility(View.VISIBLE);

            String policyId = loanId;
            String receiveDate = receiveDateView.getText().toString();
            String receiveAmountString = String.valueOf(receiveAmount);
            // remainingAmount and interestAmount are not computed in this class; they are sent
            // exactly as they currently stand in the fields.
            String remainingAmountString = String.valueOf(remainingAmount);
            String interestAmountString = String.valueOf(interestAmount);
            String principalAmountString = String.valueOf(principalAmount);
            String remAfterReceiving = String.valueOf(remainingAfterReceive);
            String payMode2 = String.valueOf(payModeId);
            String branchIdString = branchId;
            String bank = String.valueOf(bankId);
            String paymentType = String.valueOf(paymentTypeId);
            String refNo = referenceNoField.getText().toString();
            String refDate = referenceDateView.getText().toString();
            String savingIdString = savingId;
            String remark = remarkField.getText().toString();

            // Bank mode needs a bank, a payment type, a picked reference date (the label must no
            // longer read "select" in any case) and a non-empty reference number.
            if (payModeId == 2) {
                //bank
                if (bankId != 0 && paymentTypeId != 0 && !refDate.toLowerCase().equals("select") && !refNo.isEmpty()) {
                    savingIdString = "0";

                } else {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "Please Complete All Fields.", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else {
                if(payModeId == 3){
                    //saving
                    if(accountBalance>=receiveAmount ){

                        refDate = "";
                        try {
                            refDate = URLEncoder.encode("","UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        refNo = "0";
                        paymentType = "0";
                        bank = "0";

                    }else{
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    // Cash mode sends "0" for every bank and saving value and leaves the reference
                    // date blank.
                    if (payModeId == 1) {

                        //cash
                        refDate = "";
                        try {
                            refDate = URLEncoder.encode("","UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        bank = "0";
                        paymentType = "0";
                        refNo = "0";
                        savingIdString = "0";
                    } else {
                        //payment mode not selected
                        Toast.makeText(this, "Please Select a Payment Mode.", Toast.LENGTH_SHORT).show();
                        progressLayout.setVisibility(View.GONE);
                        return;
                    }
                }
            }

            //encode free text for the query string
            try {
                // Only the reference number and remark are encoded here, because they are typed
                // freely and could contain &, spaces or = that would break the query string. In
                // cash and saving modes refNo is the fixed "0" at this point.
                refNo = URLEncoder.encode(refNo, "UTF-8");
                remark = URLEncoder.encode(remark, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            saveInstallment(policyId,receiveDate,receiveAmountString,remainingAmountString,interestAmountString,principalAmountString,
                    remAfterReceiving,branchIdString,payMode2,bank,paymentType,refNo,refDate,savingIdString,remark);

        }else{
            // This branch runs only when the amount is 0 or negative, so the condition always
            // holds and the message always shows.
            if (receiveAmount < 1) {
                Toast.makeText(this, "Enter a valid receiving amount.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }



    /**
     * Click handler that asks the server for the installment figures of loanId on the date shown
     * in the receive-date view. The progress overlay stays up until the response or error listener
     * deals with it.
     */
    public void showDetails(View view) {
        progressLayout.setVisibility(View.VISIBLE);

        String amount = receiveAmountField.getText().toString();



        //fetch details for installment amount
        String url = "https://loanportal.example/android.asmx/GetLoanInstallmentWithoutEMIDetail?LoanId=" + loanId + "&ReceiveDate=" + receiveDateView.getText().toString();

        //make a request to the server
        Request request = new Type2EmiRequest2(
                this,
                url,
                new EmiAmountsResponse(this),
                new EmiFailureListener(this)
        );

        //set timeout and retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }



    /**
     * Sends all values as a single GET query string, so callers must pass them already encoded
     * where needed. On a non-empty JSON reply, each message is shown in turn and the submit
     * request is queued.
     */
    public final void saveInstallment(String policyId,String receiveDate,String receiveAmount,String remainingAmount,String interestAmount,String principalAmount,
                         String remAfterReceiving,String branchId,String payMode,String bank,String paymentType,String refNo,String refDate,String savingId,String remark){
        ///////////save installments
        String url2 = "https://loanportal.example/android.asmx/SaveEmployeeLoanInstallmentWithoutEMI?PolicyId=" + policyId + "&ReceiveDate=" + receiveDate + "&ReceiveAmount=" + receiveAmount + "&RemainingAmount="
                + remainingAmount + "&InterestAmount=" + interestAmount + "&PrincipalAmount=" + principalAmount + "&RemainingAfterReceive=" + remAfterReceiving
                + "&BranchId=" + branchId + "&PayModeid=" + payMode + "&BankId=" + bank + "&PaymentTYpeId=" + paymentType + "&ReferenceNo=" + refNo
                + "&ReferenceDate=" + refDate + "&Remark=" + remark + "&SavingId=" + savingId;


        // Method 0 is Volley's GET.
        Request request2 = new StringRequest(
                0,
                url2,

                ///////////response
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // A JSON object whose text is longer than "{}" is treated as a
                            // success. An empty object counts as a failure and sends the user back
                            // to Main2Activity.
                            if (jsonObject.toString().length() > 2) {

                                JSONArray table = jsonObject.getJSONArray("Table");

                                for (int i = 0; i < table.length(); i++) {
                                    JSONObject jsonObject1 = table.getJSONObject(i);
                                    // Each row of Table carries its message in Column2, and each
                                    // message is shown as its own toast.
                                    String message = jsonObject1.optString("Column2");
                                    Toast.makeText(Type2EmiCollection.this, message, Toast.LENGTH_SHORT).show();
                                }

                                //submit request
                                Request request3 = new Type2EmiSubmitRequest(
                                        activity,
                                        new Type2EmiCollectionResponse(activity),
                                        new Type2EmiErrorListener2(activity)
                                );

                                request3.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                VolleySingleton.getInstance(activity).addToRequestQueue(request3);
                            } else {
                                Toast.makeText(Type2EmiCollection.this, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Type2EmiCollection.this, Main2Activity.class));
                                finish();
                            }

                        } catch (JSONException e) {
                            // If the reply is not a JSON object or has no Table array, only the
                            // stack trace is printed. The progress overlay stays shown.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(Type2EmiCollection.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }

        ){
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> header = new HashMap<>();

                header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                header.put("LoginId", SessionHelper.getEmployeeId(activity));

                return header;

            }
        };

        request2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request2);
        //////////////end save installments
    }




    /**
     * Builds a fresh dialog each time with a vertical list of the current options. The adapter
     * receives the target view and the dialog together with the list.
     */
    public final void showOptionsDialog(final TextView view, String option) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(option);

        RecyclerView recyclerView = dialog.findViewById(R.id.dialog_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        DialogOptionAdapter adapter = new DialogOptionAdapter(options, this, view, dialog);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), llm.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        dialog.show();
    }



    /**
     * Chooses the endpoint by the title's text, checked in order "mode", "type" then "bank". A
     * title containing both "mode" and "type" therefore loads payment modes. If the title matches
     * none of them, url stays null.
     */
    public final void loadOptions(final TextView view, final String title) {
        progressLayout.setVisibility(View.VISIBLE);

        String url = null;

        if (title.toLowerCase().contains("mode")) {
            url = "https://loanportal.example/android.asmx/FillPaymode";
        } else {
            if (title.toLowerCase().contains("type")) {
                url = "https://loanportal.example/android.asmx/FillPaymentType";
            } else {

                if (title.toLowerCase().contains("bank")) {
                    url = "https://loanportal.example/android.asmx/FillBank";
                }
            }
        }


        Request request = new StringRequest(
                0,
                url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        String response = (String) o;
                        try {
                            // The shared list is replaced before parsing, so a reply that fails
                            // partway leaves only the rows read so far. The dialog is not opened
                            // in that case.
                            options = new ArrayList<>();
                            JSONObject mainObject = new JSONObject(response);
                            JSONArray jsonArray = mainObject.getJSONArray("Table");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                int id = jsonObject.optInt("Id");
                                String name = jsonObject.optString("Name");
                                // Each Table row gives an Id and a Name. A missing Id becomes 0.
                                options.add(new PaymentOption(id, name));
                            }

                            // Must follow the loop, since the dialog's adapter is built from the
                            // options field as it stands at this point.
                            showOptionsDialog(view, title);
                            progressLayout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(Type2EmiCollection.this, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> header = new HashMap<>();

                header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                header.put("LoginId", SessionHelper.getEmployeeId(activity));

                return header;

            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);


    }

    /**
     * Opens a picker set to today. Its fragment tag records which date view was tapped, because
     * the same onDateSet callback handles both. Other views open nothing.
     */
    public void datePicker(View view) {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(Type2EmiCollection.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        dpd.setVersion(DatePickerDialog.Version.VERSION_2);

        if (view.getId() == R.id.t2c_ref_d) {
            dpd.show(getSupportFragmentManager(), "reference_date");
        } else {
            if (view.getId() == R.id.t2c_rd) {
                dpd.show(getSupportFragmentManager(), "receive_date");
            }
        }
    }

    @Override
    public final void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int dayOfMonth) {
        // DateFormatSymbols uses the default locale and a zero-based month. For example,
        // dayOfMonth 5 and month 2 give "5-March-" followed by the year in an English locale.
        String sDay = dayOfMonth + "-" + new DateFormatSymbols().getMonths()[month] + "-" + year;
        if (datePickerDialog.getTag().equals("reference_date")) {
            referenceDateView.setText(sDay);
        } else if (datePickerDialog.getTag().equals("receive_date")) {
            receiveDateView.setText(sDay);
        } else {
            return;
        }
    }


    /**
     * The three selectors pass their own label view and a title taken from string resources.
     * loadOptions picks the endpoint from that title's text.
     */
    public void payment_mode_selector(View view) {

        String title = getString(R.string.pay_mode);
        loadOptions(paymentModeView, title);
    }


    public void bank_selector(View view) {

        String title = getString(R.string.select_bank);
        loadOptions(bankSelectView, title);
    }

    public void payment_type_selector(View view) {

        String title = getString(R.string.payment_type);
        loadOptions(paymentTypeView, title);
    }

    @Override
    public final void onBackPressed() {
        // Opens Main2Activity and closes this screen instead of returning to the previous one. The
        // toolbar back button goes through here as well.
        startActivity(new Intent(this, Main2Activity.class));
        finish();
    }
}
