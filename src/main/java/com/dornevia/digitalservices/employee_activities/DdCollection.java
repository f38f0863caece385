/*
 * Shows one loan installment record passed in the launching intent, lets an employee enter what
 * was collected, sends the collection to a web service, then fetches and opens the receipt PDF.
 * onCreate parses the intent's JSON into fields such as loanId, planTypeId and memberId, and the
 * URLs built later by showDetails, getInstallmentDetails and saveBtn read those fields. Three text
 * watchers recompute the payable label from the EMI, late-fee and relaxation entries, while the
 * selector methods fill dropdownItems from the server and show a picker. After a save, the receipt
 * path runs submitCollection, an optional storage-permission prompt, downloadReceipt,
 * downloadFile, the download-complete receiver and openFile. openFile's fileOpened flag makes the
 * next onResume return to Main2Activity.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.network.CloseDialogListener;
import app.employee.network.DdCollectionErrorListener;
import app.employee.network.DdCollectionErrorListener2;
import app.employee.network.DdCollectionProfileListener;
import app.employee.network.DdCollectionRequest;
import app.employee.network.DdCollectionRequest2;
import app.employee.network.DdCollectionStoragePermissionListener;
import app.employee.network.DdLateFeesResponse;
import app.keyvalue.DialogOptionAdapter;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import androidx.core.content.ContextCompat;
import model.PaymentOption;

import java.io.File;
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
 * Receives picked dates through onDateSet because datePicker passes this activity as the picker's
 * listener. Its fields are public and the activity itself is handed to request, response and
 * dialog listener classes from the network package, so renaming or retyping a field can affect
 * those classes too.
 */
@SuppressWarnings({"deprecation", "unused"})
public class DdCollection extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
    // Both references are set to this activity in onCreate; the static helpers and the header
    // callbacks use them as the Context for toasts, session reads and starting activities.
    public DdCollection activityContext,appContext;
    //UI
    public Toolbar toolbar;
    // remarkLayout starts hidden, and getInstallmentDetails makes it and lowerLayout visible once
    // the server returns at least one row; bankLayout and savingLayout are hidden in onCreate.
    public LinearLayout remarkLayout, bankLayout, savingLayout, lowerLayout;
    // Busy overlay: made visible when a request or parse starts, and set to gone by the response
    // and error handlers and by showVolleyError.
    public RelativeLayout progressLayout;
    //UI - TextView
    public TextView paymentModeView, referenceDateView, receiveDateView, policyDateView,
            branchView, memberCodeView, memberNameView, contactView,
            policyTypeView, employeeCodeView, employeeName,
            planCode, planName, duration, durationType,
            recoveryAmount, interestAmountView, installmentDateView,
            nextInstallmentDateView, emiAmountView, lateFeeView,
            payableView, submittedView,
            remainingView, previousDateView,
            bankView, paymentTypeView,
            accountNumberView, accountBankView, backButton;
    //UI - EditText
    public EditText installmentCountInput, relaxationInput, emiAmountInput,
            lateFeeInput, referenceNumberInput,remarkInput;
    //Data
    public JSONArray detailsArray;


    // loanId, planTypeId, memberId and policyCode come from parseJSONDetails and are read when
    // URLs are built; paymentTypeId starts as "0", and saveBtn resets it to "0" for payment modes
    // 1 and 2.
    public String  loanId, planTypeId, memberId, policyId,
                    savingId, policyCode, detailsJson, title, paymentTypeId = "0";
    public String placeholderText;

    // paymentMode starts at 1, matching the CASH label set in onCreate, and saveBtn accepts only
    // 1, 2 or 3. installmentsSubmitted comes from getInstallmentDetails and is the base for the
    // installment range in saveBtn. fileOpened changes from 0 to 1 only in openFile and is checked
    // by onResume.
    public int installmentsSubmitted, installmentsToPay, bankId,branchId, paymentMode = 1, fileOpened = 0;

    // interestAmount and emiAmount are set by parseJSONDetails. lateFee caps the relaxation entry,
    // payableAmount must be above zero for saveBtn to submit, and accountBalance must cover
    // payableAmount in payment mode 3.
    public double interestAmount, totalAmount,emiAmount,lateFee,payableAmount,accountBalance;
    public Uri downloadUri;
    public TextView dueEmiView,dueLateFeeView,emiOsView;
    // Id returned by DownloadManager.enqueue in downloadFile; the download receiver ignores
    // completion broadcasts carrying any other id.
    public long downloadId;
    // Kept so onDestroy can unregister the receiver registered in onCreate.
    private BroadcastReceiver downloadReceiver;
    // Replaced by each loadDropdownData response and read by showPickerDialog when it builds the
    // adapter.
    public ArrayList<PaymentOption> dropdownItems;
    // Receipt number held by submitCollection while storage permission is requested;
    // onRequestPermissionsResult downloads it once access is granted.
    private String pendingReceiptNo;




    // Runs in a fixed order: find views, set defaults, parse the intent JSON, request the member
    // profile, attach text watchers and register the download receiver. The parse must come before
    // the profile request because that URL uses memberId, which parseJSONDetails fills.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_collection);


        toolbar = findViewById(R.id.loanc_toolbar);
        setSupportActionBar(toolbar);

        appContext = this;
        activityContext = DdCollection.this;

        // The action bar title is emptied; the intent's title is shown on the toolbar's back
        // button instead.
        setTitle("");
        //Initialize UI Variables


        backButton = toolbar.findViewById (R.id.loanc_back);

        remarkLayout = findViewById(R.id.loanc_remark_l);

        paymentModeView = findViewById(R.id.loanc_pm);
        bankLayout = findViewById(R.id.loanc_bank);
        savingLayout = findViewById(R.id.loanc_saving);
        ScrollView scrollView = findViewById(R.id.loanc_scroll);
        referenceDateView = findViewById(R.id.loanc_ref_d);
        receiveDateView = findViewById(R.id.loanc_rd);
        policyDateView = findViewById(R.id.loanc_policy_date);
        branchView = findViewById(R.id.loanc_branch);
        memberCodeView = findViewById(R.id.loanc_member_code);
        memberNameView = findViewById(R.id.loanc_member_name);
        contactView = findViewById(R.id.loanc_contact);
        policyTypeView = findViewById(R.id.loanc_policy_type);
        employeeCodeView = findViewById(R.id.loanc_ec);
        employeeName = findViewById(R.id.loanc_en);
        planCode = findViewById(R.id.loanc_plan);
        planName = findViewById(R.id.loanc_pn);
        duration = findViewById(R.id.loanc_duration);
        durationType = findViewById(R.id.loanc_dt);
        recoveryAmount = findViewById(R.id.loanc_ra);
        interestAmountView = findViewById(R.id.loanc_ia);
        installmentDateView = findViewById(R.id.loanc_ed);
        nextInstallmentDateView = findViewById(R.id.loanc_ned);
        emiAmountView = findViewById(R.id.loanc_ea);
        lateFeeView = findViewById(R.id.loanc_lf);
        relaxationInput = findViewById(R.id.loanc_lfr);
        emiAmountInput = findViewById(R.id.TxtRcvEmiAmount);
        lateFeeInput = findViewById(R.id.TxtRcvLateFeeAmount);
        dueEmiView = findViewById(R.id.TxtDueEMIAmount);
        dueLateFeeView = findViewById(R.id.TxtDueLateFee);
        emiOsView = findViewById(R.id.TxtEMIOs);
        payableView = findViewById(R.id.loanc_pa);
        submittedView= findViewById(R.id.loanc_se);
        remainingView= findViewById(R.id.loanc_re);

        previousDateView = findViewById(R.id.loanc_led);
        bankView = findViewById(R.id.loanc_select_bank);
        paymentTypeView = findViewById(R.id.loanc_pt);
        accountNumberView = findViewById(R.id.loanc_acn);
        accountBankView = findViewById(R.id.loanc_ac_b);
        installmentCountInput = findViewById(R.id.loanc_noe);
        remarkInput = findViewById(R.id.loanc_remark);
        lowerLayout = findViewById(R.id.loanc_lower_ll);
        progressLayout = findViewById(R.id.loanc_progress);
        referenceNumberInput = findViewById(R.id.loanc_ref_n);

        //Disable mode Layout
        bankLayout.setVisibility(View.GONE);
        // The saving and remark sections start hidden along with the bank section; only
        // remarkLayout is revealed later, by getInstallmentDetails.
        savingLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        //default Payment mode
        paymentModeView.setText("CASH");
        //Get Data from Previous
        title = getIntent().getStringExtra("title");
        // The json extra must be the text of a JSON array; a JSONException from it is only
        // printed.
        detailsJson = getIntent().getStringExtra("json");

        // The receive date defaults to today in the dd-MMM-yyyy pattern with a short month name,
        // and the view is disabled, so clicks on it do not open a picker.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

        String todaysdate = df.format(c);
        receiveDateView.setText(todaysdate);
        receiveDateView.setEnabled(false);

        //Convert to JSONArray
        try {
            detailsArray = new JSONArray(detailsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Parse JSONArray
        parseJSONDetails(detailsArray);

        //Create Member Profile URL
        String memberProfileUrl = "https://collections.example/android.asmx/GetMemberDetails_Empl?id=" +
                memberId + "&d_Ag=" + SessionHelper.getLoginId(activityContext);
        // memberId in the profile URL above was set by parseJSONDetails just before, so the parse
        // must stay ahead of this request.
        Log.d("DdUrl", memberProfileUrl);

        //Member Profile Request
        Log.d("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
        Log.d("LoginId", SessionHelper.getLoginId(activityContext));
        // The profile request gets this activity plus listener objects built around it, so its
        // response and error handling live in those classes. Its retry policy starts with a 10000
        // ms timeout and allows one retry; with Volley's default backoff multiplier of 1, the
        // retry waits up to 10000 + 10000 × 1 = 20000 ms.
        DdCollectionRequest memberProfileRequest = new DdCollectionRequest(this, memberProfileUrl,
                new DdCollectionProfileListener(this), new DdCollectionErrorListener(this));

        //Retry Policy
        memberProfileRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding to Volley
        VolleySingleton.getInstance(this).
                addToRequestQueue(memberProfileRequest);

        //Set Title
        backButton.setText(title);
        //Add Text Change Listener
        relaxationInput.addTextChangedListener(new TextWatcher() {
            // In each watcher only afterTextChanged does work; the other two callbacks exist
            // because TextWatcher requires them.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty entry or a lone dot resets totalAmount to 0, so the label shows the
                // currency prefix followed by 0.0, since a double concatenates with at least one
                // decimal place.
                if (editable.toString().isEmpty() || editable.toString().equals(".")) {
                    totalAmount = 0.00;
                    String payable_txt = "\u20B9 " + totalAmount;
                    payableView.setText(payable_txt);
                } else {
                    // Text such as "12.5" is parsed and compared with lateFee before any total is
                    // computed.
                    double relaxation_amount = Double.parseDouble(editable.toString());
                    // A relaxation above lateFee is rejected by clearing the entry; setText("")
                    // calls this watcher again with empty text, which takes the first branch and
                    // sets totalAmount to 0.
                    if (relaxation_amount > lateFee) {
                        Toast.makeText(DdCollection.this, "Relaxation cannot be greater than late fee", Toast.LENGTH_SHORT).show();
                        relaxationInput.setText("");
                    } else {
                        // Otherwise the payable amount is recomputed from all three entries.
                        // Example: EMI 500, late fee 50 and relaxation 20 give 500 + 50 - 20 =
                        // 530.0.
                        String emiString = emiAmountInput.getText().toString();
                        String lateFeeString = lateFeeInput.getText().toString();
                        String relaxationString = relaxationInput.getText().toString();

                        if (emiString.trim().equals("") || emiString.equals("."))
                            emiString = "0";
                        if (lateFeeString.trim().equals("") || lateFeeString.equals("."))
                            lateFeeString = "0";
                        // A lone dot was already handled by the outer branch, so only the blank
                        // case is checked here.
                        if (relaxationString.trim().equals(""))
                            relaxationString = "0";

                        totalAmount = Double.parseDouble(emiString) +
                                Double.parseDouble(lateFeeString) -
                                Double.parseDouble(relaxationString);

                        // The total is shown without rounding, so an EMI of 0.1 and a late fee of
                        // 0.2 display as 0.30000000000000004.
                        String payable_txt = "\u20B9 " + totalAmount;

                        payableView.setText("" + payable_txt);
                    }
                }
            }
        });


        emiAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same calculation as the relaxation watcher, but the result is kept in a local
            // variable, so editing the EMI entry changes only the label and leaves totalAmount as
            // it was. Relaxation is not checked against lateFee here.
            @Override
            public void afterTextChanged(Editable editable) {
                String emiString = emiAmountInput.getText().toString();
                String lateFeeString = lateFeeInput.getText().toString();
                String relaxationString = relaxationInput.getText().toString();

                if (emiString.trim().equals("") || emiString.equals("."))
                    emiString = "0";
                if (lateFeeString.trim().equals("") || lateFeeString.equals("."))
                    lateFeeString = "0";
                if (relaxationString.trim().equals("") || relaxationString.equals("."))
                    relaxationString = "0";

                double receivedTotal = Double.parseDouble(emiString) +
                        Double.parseDouble(lateFeeString) -
                        Double.parseDouble(relaxationString);

                String payable_txt = "\u20B9 " + receivedTotal;

                payableView.setText("" + payable_txt);
            }
        });
        lateFeeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the EMI watcher: any edit to the late-fee entry recomputes the label as
                // EMI + late fee - relaxation, with blank or lone-dot entries read as 0, and does
                // not write totalAmount.
                String emiString = emiAmountInput.getText().toString();
                String lateFeeString = lateFeeInput.getText().toString();
                String relaxationString = relaxationInput.getText().toString();

                if (emiString.trim().equals("") || emiString.equals("."))
                    emiString = "0";
                if (lateFeeString.trim().equals("") || lateFeeString.equals("."))
                    lateFeeString = "0";
                if (relaxationString.trim().equals("") || relaxationString.equals("."))
                    relaxationString = "0";

                double receivedTotal = Double.parseDouble(emiString) +
                        Double.parseDouble(lateFeeString) -
                        Double.parseDouble(relaxationString);

                String payable_txt = "\u20B9 " + receivedTotal;

                payableView.setText("" + payable_txt);

            }
        });

        //Click Listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button reuses onBackPressed, which opens Main2Activity rather than
                // relying on the back stack.
                onBackPressed();
            }
        });

        //Receiver for download Complete
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // Listens for DownloadManager completion broadcasts while the activity exists; onDestroy
        // unregisters it through downloadReceiver.
        registerReceiver(downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other downloads carry another id and are ignored; -1 is only the
                // fallback when the extra is absent.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (id == downloadId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor = manager.query(query);
                    // The starting status differs from STATUS_SUCCESSFUL, so an empty cursor falls
                    // through to the failure toast.
                    int status = 1000;
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    }
                    // On success, openFile queries the same download again to read its local URI
                    // and media type.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, "Opening File", Toast.LENGTH_SHORT)
                                .show();
                        openFile(context, downloadId);
                    } else {
                        Toast.makeText(context, "Not", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }, intentFilter);

        // Keep the keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    // Click handler for the date views. It opens the picker at today's date and tags it with a
    // name chosen by the clicked view's id, so onDateSet knows which label to fill; a view with
    // any other id gets no dialog.
    public void datePicker(View v) {
        //Obtaining of Calendar instance
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = DatePickerDialog.newInstance(
                this,
                year, month, day);
        picker.setVersion(DatePickerDialog.Version.VERSION_2);

        if (v.getId() == R.id.loanc_ref_d)
            picker.show(getSupportFragmentManager(), "reference_date");
        else if (v.getId() == R.id.loanc_rd)
            picker.show(getSupportFragmentManager(), "receive_date");
    }

    // The picker's month index starts at 0 and selects a full month name from the default locale's
    // symbols. For example, day 5 and month index 2 give "5-March-" followed by the year in an
    // English locale. The day is not zero-padded and the month is spelled out in full, unlike the
    // dd-MMM-yyyy text set in onCreate.
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String date_txt = day + "-" + symbols.getMonths()[month] + "-" + year;
        // The tag set in datePicker picks which label receives the date.
        if (dialog.getTag().equals("reference_date")) {
            referenceDateView.setText(date_txt);
        }else if (dialog.getTag().equals("receive_date")) {
            receiveDateView.setText(date_txt);

        }

    }


    // The three selectors differ only in the title string. loadDropdownData chooses the service
    // from words inside that title, so the string resources must contain "mode", "type" or "bank"
    // in any letter case.
    public void payment_mode_selector(View v) {
        loadDropdownData(paymentModeView, getString(R.string.pay_mode));
    }

    public void bank_selector(View v) {
        loadDropdownData(bankView, getString(R.string.select_bank));
    }

    public void payment_type_selector(View v) {
        loadDropdownData(paymentTypeView, getString(R.string.payment_type));
    }

    //Show Details Button
    public void showDetails(View v) {
        // Asks the server for late-fee details for the typed number of installments. The reply
        // goes to a DdLateFeesResponse built with the same count, loan id and plan type id used in
        // this URL.
        progressLayout.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.GONE);
        String ins_no = installmentCountInput.getText().toString();
        // An empty installment count stops here with a toast and no request.
        if (!ins_no.isEmpty()) {
            ProgressHelper.dismiss(appContext);
            //Create URL for Late Fee Details
            String loanId = this.loanId;
            String receiveDate = receiveDateView.getText().toString();
            String planTypeID = planTypeId;

            // The receive date is taken from the label text, so its format follows whichever code
            // last set that view. The request that follows has a 120000 ms timeout with one retry,
            // so with a backoff multiplier of 1 the second try may wait 240000 ms.
            String lateFeesUrl = "https://collections.example/android.asmx/GetLateFeesDetail?id=" +
                    loanId + "&ReceiveDate=" + receiveDate + "&NoOfInstallment=" + ins_no +
                    "&PolicyTypeId=" + planTypeID;

            Log.d("Fee Url", lateFeesUrl);

            //Create Late Fee Details Request
            DdCollectionRequest2 lateFeesRequest = new DdCollectionRequest2(this,
                    lateFeesUrl,
                    new DdLateFeesResponse(this, ins_no, loanId, planTypeID),
                    new DdCollectionErrorListener2(this));

            //Set Retry Policy
            lateFeesRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Volley
            VolleySingleton.getInstance(this).
                    addToRequestQueue(lateFeesRequest);
        } else
            Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
    }


    //Save Collection Button
    public void saveBtn(View v) {
        // Checks the entries and the payment mode, gathers every value the save service needs, and
        // hands them to submitCollection. Each early exit hides the progress overlay again.
        progressLayout.setVisibility(View.VISIBLE);

        String inst_countText = installmentCountInput.getText().toString().trim();
        // The count is trimmed first, so an entry of only spaces counts as empty.
        if (inst_countText.isEmpty()) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // installmentsToPay is stored in the field and drives the installment range below.
        int inst_installmentsToPay = Integer.parseInt(inst_countText);
        installmentsToPay = inst_installmentsToPay;
        // Example: with 4 installments already submitted and 3 to pay, From is 5, To is 7 and
        // NextInstallmentTo is 8.
        int inst_installmentFrom = installmentsSubmitted + 1;
        int inst_installmentTo = installmentsSubmitted + installmentsToPay;
        int inst_nextInstallmentTo = installmentsSubmitted + installmentsToPay + 1;

        //Save Parameters
        String id = loanId;
        String policyTypeId = planTypeId;
        String receiveDate = receiveDateView.getText().toString();
        String installmentDate = installmentDateView.getText().toString();
        String nextInstallmentDate = nextInstallmentDateView.getText().toString();
        String noOfInstallment = String.valueOf(installmentsToPay);
        // The scheduled EMI, late fee and payable amount come from fields, while the amounts
        // actually typed are read separately below as receive amounts.
        String installmentAmount = String.valueOf(emiAmount);
        String lateFeeAmount = String.valueOf(lateFee);
        String savePayableAmount = String.valueOf(payableAmount);
        String installmentFrom = String.valueOf(inst_installmentFrom);
        String installmentTo = String.valueOf(inst_installmentTo);
        String nextInstallmentTo = String.valueOf(inst_nextInstallmentTo);
        String savingId = this.savingId;
        String payModeId = String.valueOf(paymentMode);
        String bankId = String.valueOf(this.bankId);
        String branchId = String.valueOf(this.branchId);
        String referenceNumber = referenceNumberInput.getText().toString();
        String referenceDate = referenceDateView.getText().toString();
        String employeeId = SessionHelper.getLoginId(this);
        String memberId = this.memberId;
        String paymentTypeId = this.paymentTypeId;
        String policyCode = this.policyCode;
        String remarks = remarkInput.getText().toString();

        String receiveEmiAmount = emiAmountInput.getText().toString();
        String receiveLateFeeAmount = lateFeeInput.getText().toString();
        String discountAmount = relaxationInput.getText().toString();

        // Blank entries are sent as 0.
        if (receiveEmiAmount.trim().equals(""))
            receiveEmiAmount = "0";
        if (receiveLateFeeAmount.trim().equals(""))
            receiveLateFeeAmount = "0";
        if (discountAmount.trim().equals(""))
            discountAmount = "0";

        Log.d("parameters", installmentFrom + "\n" + installmentTo + "\n" +
        nextInstallmentTo + "\n" + paymentTypeId);

        //Send payment
        if (Double.parseDouble(savePayableAmount) <= 0) {
            // Reached when payableAmount is zero or below. The field decides this, not the payable
            // label, so the totals typed into the entries do not affect the check.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Payable Can Not Be Equal to Zero" , Toast.LENGTH_SHORT).show();
        }
        else {
            //Pass appropriate values according to payment mode selected
            if (paymentMode == 2) {
                // Payment mode 2 needs a bank id, a branch id, a reference date other than the
                // "select" placeholder in any case, and a reference number. When all are present,
                // the payment type id is set to "0".
                if (this.bankId == 0 || this.branchId == 0 ||
                        referenceDate.toLowerCase().equals("select") || referenceNumber.isEmpty()) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "Please Complete All Fields.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    paymentTypeId = "0";
                }
            } else if (paymentMode == 3) {
                // Payment mode 3 draws on accountBalance: for example, a balance of 400 against a
                // payable of 530 stops the save. When the balance is enough, the bank, branch and
                // reference values become zero or empty but paymentTypeId is kept.
                if (accountBalance < payableAmount) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        referenceDate = URLEncoder.encode("", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    bankId = "0";
                    referenceNumber = "0";
                    branchId = "0";
                }
            } else if (paymentMode == 1) {
                // Payment mode 1 sends no bank or reference details: the reference date becomes
                // the encoded empty string and the ids and reference number become "0".
                try {
                    referenceDate = URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                bankId = "0";
                referenceNumber = "0";
                branchId = "0";
                paymentTypeId = "0";
            } else {
                // Any other paymentMode value stops the save with a prompt to choose a mode.
                Toast.makeText(this, "Please Select a Payment Mode.", Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                return;
            }

            //Create Save Details URL
            submitCollection(id, policyTypeId, receiveDate, installmentDate, nextInstallmentDate,
                    noOfInstallment, installmentAmount, lateFeeAmount, savePayableAmount,
                    installmentFrom, installmentTo, nextInstallmentTo, savingId, payModeId,
                    bankId, branchId, referenceNumber, referenceDate, employeeId, memberId,
                    paymentTypeId, policyCode, remarks, receiveEmiAmount, receiveLateFeeAmount,
                    discountAmount);
        }

    }

    //Retrieve Details of Installments
    public void getInstallmentDetails(String loanId, String installmentCount, String planTypeId) {
        // Fills the installment section for a loan, installment count and plan type, using the
        // receive-date label as the date parameter. Its handler writes the submitted count into
        // installmentsSubmitted, which saveBtn later uses for the installment range.
        String detailsUrl = "https://collections.example/android.asmx/GetLoanInstallmentDetail?id=" +
                loanId + "&NoOfInstallment=" + installmentCount + "&PolicyTypeId=" + planTypeId +
                "&ReceiveDate=" + receiveDateView.getText().toString();

        StringRequest detailsRequest = new StringRequest(Request.Method.GET, detailsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Details Response", response);
                        // A reply containing this marker text ends the session through logoutUser
                        // instead of being parsed.
                        if (response.contains("Authantication Failed"))
                            logoutUser(DdCollection.this);
                        else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Rows are read from the "Table" array. Each row overwrites the
                                // same views, so with several rows the last one is what stays on
                                // screen.
                                JSONArray jsonArray = jsonObject.getJSONArray("Table");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject currentObject = jsonArray.getJSONObject(i);

                                    installmentDateView.setText(currentObject.optString("InstallmentDate"));
                                    nextInstallmentDateView.setText(currentObject.optString("NextInstallmentDate"));
                                    // optInt gives 0 when the key is missing, and that value
                                    // becomes the base of the range in saveBtn.
                                    installmentsSubmitted = currentObject.optInt("InstallmentSubmitted");
                                    submittedView.setText(String.valueOf(installmentsSubmitted));
                                    remainingView.setText(String.valueOf(currentObject.optInt("RemainingInstallment")));
                                    previousDateView.setText(currentObject.optString("PreviousInstallmentDate"));
                                    dueEmiView.setText(currentObject.optString("DueAmount"));
                                    dueLateFeeView.setText(currentObject.optString("DueLateFee"));
                                    emiOsView.setText(currentObject.optString("O_S"));

                                    // The payable label and totalAmount are recomputed from the
                                    // current entries so they sit beside the newly loaded dues.
                                    String emiString = emiAmountInput.getText().toString();
                                    String lateFeeString = lateFeeInput.getText().toString();
                                    String relaxationString = relaxationInput.getText().toString();

                                    if (emiString.trim().equals("") || emiString.equals("."))
                                        emiString = "0";
                                    if (lateFeeString.trim().equals("") || lateFeeString.equals("."))
                                        lateFeeString = "0";
                                    if (relaxationString.trim().equals("") || relaxationString.equals("."))
                                        relaxationString = "0";

                                    totalAmount = Double.parseDouble(emiString) +
                                            Double.parseDouble(lateFeeString) -
                                            Double.parseDouble(relaxationString);

                                    String payable_txt = "\u20B9 " + totalAmount;

                                    payableView.setText("" + payable_txt);
                                    progressLayout.setVisibility(View.GONE);
                                }

                                // The lower section and remarks appear only when the table had at
                                // least one row; an empty table leaves them hidden.
                                if (jsonArray.length() != 0) {
                                    lowerLayout.setVisibility(View.VISIBLE);
                                    remarkLayout.setVisibility(View.VISIBLE);
                                    progressLayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON or has no Table array only hides the
                                // overlay.
                                progressLayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                showVolleyError(DdCollection.this, error);
            }
        }) {
            // Like the other StringRequests in this class, it sends three session headers, read
            // from SessionHelper when Volley asks for them.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                headers.put("LoginId", SessionHelper.getLoginId(activityContext));
                return headers;
            }
        };

        // 120000 ms timeout with one retry.
        detailsRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).
                addToRequestQueue(detailsRequest);
    }

    //UTILITIES
    public void loadDropdownData(final TextView destinationView, final String title) {
        // Fetches the options for one dropdown and shows them in a picker tied to destinationView.
        // The service is chosen by the first word matched in the lowercased title, checked as
        // "mode", then "type", then "bank", so a title holding two of these words goes to the
        // earlier one.
        progressLayout.setVisibility(View.VISIBLE);

        String url = null;

        if (title.toLowerCase().contains("mode")) {
            url = "https://collections.example/android.asmx/FillPaymode";
        } else if (title.toLowerCase().contains("type")) {
            url = "https://collections.example/android.asmx/FillPaymentType";
        } else if (title.toLowerCase().contains("bank")) {
            url = "https://collections.example/android.asmx/FillBank";
        }

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A new list is built for each reply, so options from another dropdown
                            // do not carry over.
                            dropdownItems = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Table");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject currentObject = jsonArray.getJSONObject(i);

                                int id = currentObject.optInt("Id");
                                String name = currentObject.optString("Name");

                                // Each option pairs the server's Id with its display Name; missing
                                // keys fall back to 0 and an empty string through optInt and
                                // optString.
                                dropdownItems.add(new PaymentOption(id, name));
                            }

                            // dropdownItems must be filled before this call, because
                            // showPickerDialog reads the field rather than a parameter.
                            showPickerDialog(destinationView, title);
                            progressLayout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // showVolleyError also hides the overlay, so this handler needs no
                        // separate step for it.
                        showVolleyError(DdCollection.this ,error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                headers.put("LoginId", SessionHelper.getLoginId(activityContext));
                return headers;
            }
        };

        // 10000 ms timeout with one retry, as for the profile request.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).
                addToRequestQueue(request);
    }

    // Lists dropdownItems inside a plain Dialog titled with the given text. The adapter receives
    // the list, this activity, the target text view and the dialog itself; nothing else in this
    // method reacts when an entry is chosen.
    public void showPickerDialog(final TextView dropdownTextView, String title) {
        final Dialog pickerDialog = new Dialog(this);
        pickerDialog.setContentView(R.layout.custom_dialog);
        pickerDialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.dialog_title));
        pickerDialog.setTitle(title);

        RecyclerView dialogRecycler = pickerDialog.findViewById(R.id.dialog_recycler);
        dialogRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dialogRecycler.setLayoutManager(layoutManager);

        DialogOptionAdapter dialogOptionAdapter = new DialogOptionAdapter(dropdownItems, this,
                dropdownTextView, pickerDialog);
        dialogRecycler.setAdapter(dialogOptionAdapter);

        dialogRecycler.addItemDecoration(new DividerItemDecoration(dialogRecycler.getContext(),
                layoutManager.getOrientation()));

        pickerDialog.show();
    }


    // Asks the server to prepare the receipt for a receipt number, then downloads the PDF it
    // names. Only the first row of the returned table is used; an empty table makes
    // getJSONObject(0) throw a JSONException, which is printed and ends the flow.
    public void downloadReceipt(String receipt_no) {

        String policyReceiptUrl = "https://collections.example/android.asmx/GetPolicyInstallmentReceipt?ReceiptNo=" +
                receipt_no;
        Log.d("Url", policyReceiptUrl);
        StringRequest receiptRequest = new StringRequest(Request.Method.GET, policyReceiptUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Policy Response", response);
                        ProgressHelper.dismiss(appContext);
                        if (response.contains("Authantication Failed"))
                            logoutUser(DdCollection.this);
                        else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                                JSONObject currentObject = jsonArray.getJSONObject(0);
                                // The first column holds the file name, which is appended to the
                                // temporary PDF folder URL.
                                String filename = currentObject.optString("Column1");

                                String downUrl = "https://collections.example/TempPdf/" + filename;
                                Log.d("Slip", downUrl);

                                String receiptno = filename;
                                Log.d("Receiptno",receiptno);

                                // The member code label becomes the download title, with .pdf
                                // appended.
                                String down_filename = memberCodeView.getText().toString();

                                downloadFile(downUrl, down_filename+".pdf");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are mapped to a toast by showVolleyError.
                showVolleyError(DdCollection.this,error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                headers.put("LoginId", SessionHelper.getLoginId(activityContext));
                return headers;

            }
        };
        // 60000 ms timeout and one retry.
        receiptRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).
                addToRequestQueue(receiptRequest);

    }

    // Queues the PDF with the system DownloadManager and records its id in downloadId, which is
    // how the receiver registered in onCreate recognises completion. The saved file gets a fixed
    // name in the app's external Downloads folder, while the title shown for the download is
    // down_filename.
    public void downloadFile(String url, String down_filename) {

        Toast.makeText(activityContext, "File Download Start Automatically", Toast.LENGTH_SHORT).show();

        downloadUri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle(down_filename);
        request.setDescription("File Download");
        request.setDestinationInExternalFilesDir(activityContext, Environment.DIRECTORY_DOWNLOADS, "BankFile.pdf");


        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once; completion arrives later as a broadcast.
        downloadId = manager.enqueue(request);

        // The MIME type is looked up from the URL's extension; getMimeTypeFromExtension returns
        // null for an unknown extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString());
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        request.setMimeType(mimeType);

    }




    // Reads the finished download's local URI and media type and opens them with an ACTION_VIEW
    // intent. fileOpened is set first, so the next onResume leads to Main2Activity even if nothing
    // could be opened.
    private void openFile(Context context, long downloadId) {

        fileOpened = 1;
        DownloadManager manager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = manager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            // Only a successful download with a local URI is opened; otherwise the method just
            // closes the cursor.
            if (status == DownloadManager.STATUS_SUCCESSFUL && uri != null) {
                Uri fileUri = Uri.parse(uri);

                fileOpened = 1;

                if (fileUri != null) {
                    // A file: URI is turned into a content URI through FileProvider with this
                    // authority, because recent Android versions reject handing a bare file path
                    // to another app.
                    if ("file".equals(fileUri.getScheme())) {
                        File file = new File(fileUri.getPath());
                        fileUri = FileProvider.getUriForFile(appContext, "com.dornevia.advannenidhi.fileprovider", file);
                    }

                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri,type);

                    // The app that handles the intent gets read access to the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // When no app handles this media type, the user gets a toast instead of a
                    // crash.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getString(R.string.unable_to_open_file), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();


    }

    // Static helper that asks for read access to external storage. When the system says a
    // rationale should be shown, a dialog comes first, with DdCollectionStoragePermissionListener
    // on OK and CloseDialogListener on cancel. Otherwise the request goes out directly with
    // request code 1, the code onRequestPermissionsResult checks.
    public static  void requestStoragePermission(DdCollection dd)
    {

        if (ActivityCompat.shouldShowRequestPermissionRationale(dd.appContext,
        Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(dd);
                alertDialog.setTitle("Permission Required");
                alertDialog.setMessage("Permission Required");


            alertDialog.setPositiveButton("ok", new DdCollectionStoragePermissionListener(dd));
            alertDialog.setNegativeButton( "cancel", new CloseDialogListener());
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();

        }else
        {
            ActivityCompat.requestPermissions(dd,new  String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        if(requestCode == 1)
        {
            // A grant downloads the receipt number that submitCollection stored in
            // pendingReceiptNo; a denial or an empty result array only shows two toasts.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(DdCollection.this,"Permission GRANTED", Toast.LENGTH_SHORT).show();
                downloadReceipt(pendingReceiptNo);

            }else {

                Toast.makeText(DdCollection.this,"Permission DENIED", Toast.LENGTH_SHORT).show();
                Toast.makeText(activityContext,"with out permission grant you cannot download receipt", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /*Data Parsing*/
    private void parseJSONDetails(JSONArray array) {
        // Copies the record from the intent into views and fields. Each array element overwrites
        // the same views and fields, so with more than one element the last one wins. Missing
        // numbers fall back to 0 through optInt and to NaN through optDouble, so a missing EMI
        // shows as the currency prefix and NaN and is stored as NaN in emiAmount. The overlay is
        // made visible here, and this method does not hide it.
        progressLayout.setVisibility(View.VISIBLE);
        Log.d("JSOnArray Response", String.valueOf(array));
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject currentObject = array.getJSONObject(i);

                String policyDate = currentObject.optString("OpeningDate");
                String policyType = currentObject.optString("PlanTypeName");
                // Employee code and name come from the session, not from the array.
                String employeeCode = SessionHelper.getEmployeeCode(this);
                String employeeName = SessionHelper.getEmployeeName(this);
                String planCode = currentObject.optString("PlanCode");
                String planName = currentObject.optString("PlanName");
                String duration = String.valueOf(currentObject.optInt("PlanDuration"));
                String durationType = currentObject.optString("DurationTypeName");
                String recoveryAmount = "\u20B9 " + String.valueOf(currentObject.optDouble("RecoveryAmount"));
                String interestAmount;
                interestAmount = "\u20B9 " + String.valueOf(currentObject.optDouble("InterestAmount"));
                String emiAmount;
                emiAmount = "\u20B9 " + String.valueOf(currentObject.optDouble("EMI"));

                policyDateView.setText(policyDate);
                policyTypeView.setText(policyType);
                employeeCodeView.setText(employeeCode);
                this.employeeName.setText(employeeName);
                this.planCode.setText(planCode);
                this.planName.setText(planName);
                this.duration.setText(duration);
                this.durationType.setText(durationType);
                this.recoveryAmount.setText(recoveryAmount);

                //Parse double values - To enable calculations
                this.interestAmount = currentObject.optDouble("InterestAmount");
                this.emiAmount = currentObject.optDouble("EMI");


                this.emiAmountView.setText(emiAmount);
                interestAmountView.setText(interestAmount);

                // These ids are kept as strings and concatenated into request URLs; a missing Id,
                // for example, becomes "0".
                planTypeId = String.valueOf(currentObject.optInt("PlanTypeId"));
                memberId = String.valueOf(currentObject.optInt("MId"));
                loanId = String.valueOf(currentObject.optInt("Id"));
                policyCode = currentObject.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    // Always opens Main2Activity and finishes this activity rather than returning through the back
    // stack.
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this,Main2Activity.class);
        startActivity(intent);
        finish();


    }

    /*OTHER*/
    public static void logoutUser(DdCollection activity) {
        // Shared handler for the authentication-failure marker: it clears the session, opens
        // EmployeeLoginNewActivity and finishes the given activity.
        Toast.makeText(activity.activityContext, "Authorisation failed...Login Again", Toast.LENGTH_SHORT).show();
        SessionHelper.clearSession(activity.activityContext);
        activity.startActivity(new Intent(activity.activityContext, EmployeeLoginNewActivity.class));
        activity.finish();
    }

    // Hides the overlay and maps the Volley error subclass to a message; NoConnectionError is a
    // subclass of NetworkError, so it gets the connection message. The text is appended to
    // "Network Error" with no separator.
    public static void showVolleyError(DdCollection activity, VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        String errorMessage = null;

        if (volleyError instanceof NetworkError)
            errorMessage = "Cannot connect to Internet...Please check your connection!";
        else if (volleyError instanceof ServerError)
            errorMessage = "The server could not be found. Please try again after some time!!";
        else if (volleyError instanceof AuthFailureError)
            errorMessage = "Cannot connect to Internet...Please check your connection!";
        else if (volleyError instanceof ParseError)
            errorMessage = "Parsing error! Please try again after some time!!";
        else if (volleyError instanceof TimeoutError)
            errorMessage = "Connection TimeOut! Please check your internet connection.";

        Toast.makeText(activity.activityContext, "Network Error" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    // Builds the save request from positional string arguments and sends it as a GET, with every
    // value in the query string. All 26 parameters are Strings, so the compiler cannot catch
    // swapped arguments at the call in saveBtn, and each URL key is paired with its value only by
    // its place in the concatenation below.
    public void submitCollection(String id, String policyTypeId, String receiveDate,
                                 String installmentDate, String nextInstallmentDate,
                                 String noOfInstallment, String installmentAmount,
                                 String lateFeeAmount, String payableAmount,
                                 String installmentFrom, String installmentTo,
                                 String nextInstallmentTo, String savingId, String payModeId,
                                 String bankId, String branchId, String referenceNumber,
                                 String referenceDate, String employeeId, String memberId,
                                 String paymentTypeId, String policyCode, String remarks,
                                 String receiveEmiAmount, String receiveLateFeeAmount,
                                 String discountAmount) {

        // Free text typed by the user is encoded so it cannot add query parameters
        try {
            if (remarks != null)
                remarks = URLEncoder.encode(remarks, "UTF-8");
            if (referenceNumber != null)
                referenceNumber = URLEncoder.encode(referenceNumber, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each key's spelling and capitalisation is sent exactly as written, so edits here change
        // the parameter names the server receives.
        String submitUrl = "https://collections.example/android.asmx/SaveEmployeeLoanInstallment?PolicyId="
                + id + "&PlanTypeId=" + policyTypeId + "&ReceiveDate=" + receiveDate +
                "&InsatallationDate=" + installmentDate + "&NextInstallationDate=" + nextInstallmentDate +
                "&NoOfInstallment=" + noOfInstallment + "&InstallationAmount=" + installmentAmount +
                "&LateFeesAmount=" + lateFeeAmount + "&PayableAmount=" + payableAmount +
                "&InstallmentFrom=" + installmentFrom + "&InstallmentTo=" + installmentTo +
                "&NextInstallmentTo=" + nextInstallmentTo + "&BranchId=" + savingId +
                "&PayModeid=" + payModeId + "&BankId=" + bankId + "&PaymentTYpeId=" + branchId +
                "&ReferenceNo=" + referenceNumber + "&ReferenceDate=" + referenceDate +
                "&EmployeeId=" + employeeId + "&MemberId=" + memberId + "&SavingId=" + paymentTypeId +
                "&PolicyCOde=" + policyCode + "&Remark=" + remarks + "&ReceiveEMIAMount=" + receiveEmiAmount +
                "&ReceiveLateFeeAmount=" + receiveLateFeeAmount + "&DiscountAmount=" + discountAmount;

        Log.d("SaveCollectionUrl", submitUrl);
        //SaveCollection
        StringRequest saveDetailsRequest = new StringRequest(Request.Method.GET, submitUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // The same marker check as the other handlers sends the user to the login
                        // screen.
                        if (response.contains("Authantication Failed"))
                            logoutUser(DdCollection.this);
                        else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // An empty object serialises to "{}", whose length is 2, so only a
                                // non-empty reply reaches the table. An empty reply sends the user
                                // back to Main2Activity.
                                if (jsonObject.toString().length() > 2) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Table");

                                    // Each row starts its own receipt download or permission
                                    // request.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject currentObject = jsonArray.getJSONObject(i);

                                        // Column2 is shown as the result message, and Column4 is
                                        // the receipt number used for the download.
                                        String message = currentObject.optString("Column2");
                                        String receiptNo = currentObject.optString("Column4");

                                        //Download Receipt
                                        if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            // Without storage permission, the receipt number is
                                            // held in pendingReceiptNo and the permission callback
                                            // finishes the download later; with permission, the
                                            // receipt is fetched at once.
                                            pendingReceiptNo = receiptNo;
                                            requestStoragePermission(DdCollection.this);
                                        } else{
                                            downloadReceipt(receiptNo);
                                        }

                                        Toast.makeText(DdCollection.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The user is sent to Main2Activity and this activity
                                    // finishes, so the entries must be typed again.
                                    Toast.makeText(DdCollection.this, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(DdCollection.this, Main2Activity.class));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showVolleyError(DdCollection.this, error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                headers.put("LoginId", SessionHelper.getLoginId(activityContext));
                return headers;
            }
        };

        // No retries: with a retry count of 0, Volley sends the save once and reports a timeout
        // after 120000 ms instead of sending it a second time.
        saveDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).
                addToRequestQueue(saveDetailsRequest);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only by openFile: after the receipt viewer returns, the activity goes to
        // Main2Activity instead of showing the completed collection form again.
        if (fileOpened == 1) {
            Intent intent = new Intent(this, Main2Activity.class);
            startActivity(intent);
            finish();
        }
    }


}
