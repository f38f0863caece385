/*
 * Runs the screen where an employee collects a loan installment for one policy and then fetches
 * and opens its receipt. onCreate reads the policy from the launching intent's JSON, fills the
 * plan views and requests the member's details. showDetails asks the server for late fees for the
 * typed number of installments, and three text watchers keep the displayed payable amount equal to
 * received EMI plus received late fee minus relaxation. saveBtn checks the payment mode and builds
 * the values that saveInstallment sends as one GET query. A successful save leads to
 * downloadReceipt, through a storage-permission request if needed, then to downloadFile and
 * DownloadManager; the broadcast receiver opens the finished PDF, and onResume then returns to
 * Main2Activity. Public fields such as payable, lateFee, savingBalance, bankId and paymentTypeId
 * are shared state that saveBtn only reads, so they must be set on the activity before saving or
 * they keep their defaults.
 */
package com.dornevia.digitalservices.employee_activities;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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

import app.employee.network.DismissDialogListener2;
import app.employee.network.LoanCollectionErrorListener;
import app.employee.network.LoanCollectionFailureListener;
import app.employee.network.LoanCollectionMemberListener;
import app.employee.network.LoanCollectionRequest;
import app.employee.network.LoanCollectionRequest2;
import app.employee.network.LoanCollectionStoragePermissionListener;
import app.employee.network.LoanLateFeesResponse;

import app.keyvalue.DialogOptionAdapter;

import session.SessionHelper;

import model.PaymentOption;

import util.ProgressHelper;
import util.VolleySingleton;

/**
 * Implements OnDateSetListener so the date picker opened by datePicker reports the chosen date
 * back to onDateSet.
 */
public class LoanCollection extends AppCompatActivity implements DatePickerDialog.OnDateSetListener
{
    /**
     * Set to this activity in onCreate and used as the Context for toasts, session lookups and the
     * auth headers of every request.
     */
    public LoanCollection loanContext;
    public Toolbar toolbar;
    public TextView backButton;
    public String title,jsonData;
    public TextView memberNameView,contactView,policyTypeView,employeeCodeView,employeeNameView,planCodeView,
            planNameView,durationView,durationTypeView,recoveryAmountView,interestAmountView,
            emiAmountView,installmentDateView,nextInstallmentDateView,lateFeeView,payableAmountView,
            submittedInstallmentsView,remainingInstallmentsView,previousInstallmentDateView;
    public TextView paymentModeView;
    public TextView referenceDateView,branchView,receiveDateView,policyDateView;
    public TextView memberCodeView;
    public TextView selectBankView,paymentTypeView,accountNumberView,accountBankView;
    public EditText referenceNumberField,remarkField,noOfInstallmentsField,lateFeeRelaxationField;
    public EditText receiveEmiAmountField,receiveLateFeeAmountField;
    public TextView dueEmiAmountView,dueLateFeeView,emiOutstandingView;
    public Uri downloadUri;
    public long downloadId;
    /**
     * Holds the same receiver that onCreate registers, so onDestroy can unregister exactly that
     * instance.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Parsed from the "json" intent extra in onCreate; each element overwrites the plan views and
     * ids, so the last element's values are the ones kept.
     */
    public JSONArray planDetails;
    /**
     * Same instance as loanContext, passed where an activity is required, e.g. to ProgressHelper
     * and FileProvider.
     */
    public LoanCollection loanActivity;
    public LinearLayout remarkLayout;
    /**
     * Replaced by a new list on every loadOptions response and handed to the dialog adapter, so
     * each dialog shows only the latest fetched entries.
     */
    public ArrayList<PaymentOption> options;
    public RelativeLayout progressLayout;
    public LinearLayout bankLayout,savingLayout,lowerLayout;
    public String policyCode,placeholderText;
    /**
     * memberId, planTypeId and policyId are built with optInt, so a key missing from the plan JSON
     * gives the string "0" instead of failing.
     */
    public String memberId,savingId,planTypeId,branchId,policyId;

    /**
     * Starts at 1 to match the "CASH" text set in onCreate; saveBtn accepts only 1, 2 or 3 and
     * rejects any other value with a prompt.
     */
    public int paymentMode = 1;
    /**
     * Zero means nothing has been chosen; in payment mode 2, saveBtn refuses to save while either
     * of these is 0.
     */
    public int paymentTypeId, bankId;
    /**
     * submittedCount comes from the installment detail response, and installmentCount is taken
     * from the typed field at save time; saveBtn numbers the new installments from submittedCount
     * + 1.
     */
    public int submittedCount, installmentCount;
    /**
     * Read by saveBtn both for the must-be-positive check and for the saving-balance comparison in
     * mode 3; it is separate from receivedTotal, which only drives the displayed total.
     */
    public double payable;
    /**
     * Upper bound for the late-fee relaxation: the relaxation watcher rejects any entry greater
     * than this value.
     */
    public double lateFee;
    /**
     * Last total computed as received EMI + received late fee − relaxation, written by the detail
     * response and the relaxation watcher; the EMI and late-fee watchers only display their total
     * and do not store it.
     */
    public double receivedTotal;
    /**
     * Set to 1 by the download receiver once the receipt download succeeds; onResume then leaves
     * this screen.
     */
    public int fileOpened=0;
    /**
     * interestAmount and emiAmount come from the plan JSON in onCreate; savingBalance is compared
     * with payable before a mode 3 save.
     */
    public double interestAmount,emiAmount,savingBalance;
    /**
     * Receipt number held while the storage-permission prompt is open, so
     * onRequestPermissionsResult can pass it to downloadReceipt once access is granted.
     */
    private String pendingReceiptNo;

    /**
     * Static so response callbacks can call it with the activity. If the system says a rationale
     * should be shown, it opens a dialog whose buttons are handled by separate listener objects;
     * otherwise it requests read storage access directly.
     */
    public static void askStoragePermission(LoanCollection activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity.loanActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission Required");
            builder.setMessage("Permission Required");
            builder.setPositiveButton("ok", new LoanCollectionStoragePermissionListener(activity));
            builder.setNegativeButton("cancel", new DismissDialogListener2());
            builder.create().show();

        } else {
            // Request code 1 must match the case handled in onRequestPermissionsResult, or the
            // pending receipt download is never retried.
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
    }


    /**
     * Shows the current options list in a RecyclerView inside a plain Dialog; options must already
     * be filled, so only loadOptions calls it, after a response has been parsed. The adapter
     * receives the target TextView and the dialog.
     */
    public void showOptionsDialog(final TextView textView, String title) {
        final Dialog dialog = new Dialog(LoanCollection.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
        dialog.setTitle(title);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DialogOptionAdapter dialogOptionAdapter = new DialogOptionAdapter(options, LoanCollection.this, textView, dialog);
        recyclerView.setAdapter(dialogOptionAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        dialog.show();
    }


    /**
     * Chooses the list endpoint from the lower-cased label: "mode" is tested first, then "type",
     * then "bank". For example, the label "Payment Type" lower-cases to "payment type", which
     * contains "type" but not "mode", so the payment-type list is fetched. A label containing both
     * "mode" and "type" goes to the mode list.
     */
    public void loadOptions(final TextView textView, final String type){
        progressLayout.setVisibility(View.VISIBLE);
        String url = null;
        if (type.toLowerCase().contains("mode"))
            url = "https://loans.example/android.asmx/FillPaymode";
        else if (type.toLowerCase().contains("type"))
            url = "https://loans.example/android.asmx/FillPaymentType";
        else if (type.toLowerCase().contains("bank"))
            url = "https://loans.example/android.asmx/FillBank";
        // The response must be an object whose "Table" array holds entries with "Id" and "Name";
        // optInt gives 0 and optString gives an empty string for a missing key.
        Request request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A fresh list on each response keeps options from one selector from mixing
                    // with another's.
                    options = new ArrayList<>();
                    JSONObject rootJ = new JSONObject(response);
                    JSONArray jArray = rootJ.getJSONArray("Table");
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject object = jArray.getJSONObject(i);
                        int id = object.optInt("Id");
                        String name = object.optString("Name");
                        options.add(new PaymentOption(id, name));

                    }
                    // The dialog opens only after the whole list has been built, and the progress
                    // overlay is hidden at the same point.
                    showOptionsDialog(textView, type);
                    progressLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every request error goes to showNetworkError, which hides both progress
                // indicators before showing the message.
                showNetworkError(LoanCollection.this,error);
            }
        }) {

            // Each request here sends the same three session headers: auth name, login type and
            // login id, all read from SessionHelper at send time.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(loanContext));
                map.put("LoginType", String.valueOf(SessionHelper.getLoginType(loanContext)));
                map.put("LoginId", SessionHelper.getLoginId(loanContext));
                return map;
            }
        };

        // 10-second timeout, one retry, backoff multiplier 1, so the retry waits the same 10
        // seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Queues the receipt with DownloadManager into the app's own external Downloads directory
     * under a fixed file name; filename only sets the notification title. downloadId is stored so
     * the completion receiver can recognise this download.
     */
    public void downloadFile(String url, String filename) {
                Toast.makeText(loanContext,"File Download Start Automatically",Toast.LENGTH_SHORT).show();
            downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setTitle(filename);
            request.setDescription("File Download");
            // The saved name is always the same, so each new receipt goes to the same name in that
            // directory.
            request.setDestinationInExternalFilesDir(loanContext, Environment.DIRECTORY_DOWNLOADS, "BankFile.pdf");
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // enqueue returns the id that the receiver compares against; it must be stored before
            // the completion broadcast arrives.
            downloadId = manager.enqueue(request);

            // The MIME type is derived from the URL's extension, e.g. a URL ending in ".pdf" maps
            // to application/pdf; an extension the map does not know leaves mimetype null.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString());
            String mimetype = null;
            if (fileExtension != null) {
                mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }
            request.setMimeType(mimetype);
    }




    /**
     * Fetches the installment schedule for the given count. The receive date is sent as the text
     * shown in receiveDateView, in whatever format that view currently holds.
     */
    public void loadInstallmentDetail(final String id, final String noOfInstallment, final String policyTypeId) {
        String url = "https://loans.example/android.asmx/GetLoanInstallmentDetail?" +
                "id=" + id + "&NoOfInstallment="
                + noOfInstallment + "&PolicyTypeId=" + policyTypeId
                +"&ReceiveDate="+(receiveDateView.getText().toString());
        Request request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Details Response",response);
                // Hides the ProgressHelper overlay before parsing, so it goes away even if the
                // JSON turns out to be malformed.
                ProgressHelper.hide(loanActivity);
                try {
                    JSONObject rootJ=new JSONObject(response);
                    JSONArray jArray=rootJ.getJSONArray("Table");
                    // Each row overwrites the same views, so with several rows only the last one
                    // stays visible.
                    for (int i=0;i<jArray.length();i++){
                        JSONObject object=jArray.getJSONObject(i);
                        installmentDateView.setText(object.optString("InstallmentDate"));
                        nextInstallmentDateView.setText(object.optString("NextInstallmentDate"));
                        submittedCount=object.optInt("InstallmentSubmitted");
                        submittedInstallmentsView.setText(String.valueOf(submittedCount));
                        remainingInstallmentsView.setText(String.valueOf(object.optInt("RemainingInstallment")));
                        previousInstallmentDateView.setText(object.optString("PreviousInstallmentDate"));
                        dueEmiAmountView.setText(object.optString("DueAmount"));
                        dueLateFeeView.setText(object.optString("DueLateFee"));
                        emiOutstandingView.setText(object.optString("O_S"));
                        // The payable figure is recomputed from the three input fields so it stays
                        // consistent with the newly loaded due amounts.
                        String r1=receiveEmiAmountField.getText().toString();
                        String r2=receiveLateFeeAmountField.getText().toString();
                        String r3=lateFeeRelaxationField.getText().toString();
                        // An empty field or a lone "." counts as 0 because Double.parseDouble
                        // would throw on either. Example: EMI 1000, late fee 50, relaxation 20
                        // gives 1030.0, shown as "₹ 1030.0".
                        if (r1.trim().equals("") || r1.equals(".")){
                            r1="0";
                        }
                        if (r2.trim().equals("") || r2.equals(".")){
                            r2="0";
                        }
                        if (r3.trim().equals("") || r3.equals(".")){
                            r3="0";
                        }
                        Double E=((Double.parseDouble(r1))+(Double.parseDouble(r2)))-(Double.parseDouble(r3));
                        receivedTotal=E;
                        String payable = "₹ " + String.valueOf(receivedTotal);
                        payableAmountView.setText("" + payable);
                    }
                    // The payment and remark sections appear only when the server returned at
                    // least one row; an empty table leaves them hidden.
                    if (jArray.length()!=0){
                        lowerLayout.setVisibility(View.VISIBLE);
                        remarkLayout.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                showNetworkError(LoanCollection.this,error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(loanContext));
                map.put("LoginType", String.valueOf(SessionHelper.getLoginType(loanContext)));
                map.put("LoginId", SessionHelper.getLoginId(loanContext));
                return map;
            }
        };
        // This lookup and the receipt lookup allow 60 seconds with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000, 1, 1));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Click handler for the two date views. The picker opens on today's date, and the tag passed
     * to show() tells onDateSet which view to fill; a view with any other id opens nothing.
     */
    public void datePicker(View view) {
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                LoanCollection.this,
                yy, mm, dd
        );
        // VERSION_2 selects the picker library's newer visual style.
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        if (view.getId() == R.id.loanc_ref_d) {
            dpd.show(getSupportFragmentManager(), "reference_date");
        } else if (view.getId() == R.id.loanc_rd) {
            dpd.show(getSupportFragmentManager(), "receive_date");
        }


    }





    /**
     * Binds the views, fills the plan section from the intent JSON, starts the member-details
     * request, and installs the text watchers and the download-complete receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_collection);
        toolbar=(Toolbar)findViewById(R.id.loanc_toolbar);
        // The toolbar becomes the action bar, and setTitle("") keeps the default title empty
        // because the screen title is shown on the back button's text.
        setSupportActionBar(toolbar);

        loanActivity=this;
        loanContext=this;
        setTitle("");
        backButton=(TextView)toolbar.findViewById(R.id.loanc_back);
        remarkLayout=(LinearLayout)findViewById(R.id.loanc_remark_l);
        paymentModeView=(TextView)findViewById(R.id.loanc_pm);
        bankLayout=(LinearLayout)findViewById(R.id.loanc_bank);
        savingLayout=(LinearLayout)findViewById(R.id.loanc_saving);
        ScrollView scrollView=(ScrollView)findViewById(R.id.loanc_scroll);
        referenceDateView=(TextView)findViewById(R.id.loanc_ref_d);
        receiveDateView=(TextView)findViewById(R.id.loanc_rd);
        policyDateView=(TextView)findViewById(R.id.loanc_policy_date);
        branchView=(TextView)findViewById(R.id.loanc_branch);
        memberCodeView=(TextView)findViewById(R.id.loanc_member_code);
        memberNameView=(TextView)findViewById(R.id.loanc_member_name);
        contactView=(TextView)findViewById(R.id.loanc_contact);
        policyTypeView=(TextView)findViewById(R.id.loanc_policy_type);
        employeeCodeView=(TextView)findViewById(R.id.loanc_ec);
        employeeNameView=(TextView)findViewById(R.id.loanc_en);
        planCodeView=(TextView)findViewById(R.id.loanc_plan);
        planNameView=(TextView)findViewById(R.id.loanc_pn);
        durationView=(TextView)findViewById(R.id.loanc_duration);
        durationTypeView=(TextView)findViewById(R.id.loanc_dt);
        recoveryAmountView=(TextView)findViewById(R.id.loanc_ra);
        interestAmountView=(TextView)findViewById(R.id.loanc_ia);
        installmentDateView=(TextView)findViewById(R.id.loanc_ed);
        nextInstallmentDateView=(TextView)findViewById(R.id.loanc_ned);
        emiAmountView=(TextView)findViewById(R.id.loanc_ea);
        lateFeeView=(TextView)findViewById(R.id.loanc_lf);
        lateFeeRelaxationField=(EditText)findViewById(R.id.loanc_lfr);
        receiveEmiAmountField=(EditText)findViewById(R.id.TxtRcvEmiAmount);
        receiveLateFeeAmountField=(EditText)findViewById(R.id.TxtRcvLateFeeAmount);
        dueEmiAmountView=(TextView)findViewById(R.id.TxtDueEMIAmount);
        dueLateFeeView=(TextView)findViewById(R.id.TxtDueLateFee);
        emiOutstandingView=(TextView)findViewById(R.id.TxtEMIOs);
        payableAmountView=(TextView)findViewById(R.id.loanc_pa);
        submittedInstallmentsView=(TextView)findViewById(R.id.loanc_se);
        remainingInstallmentsView=(TextView)findViewById(R.id.loanc_re);
        previousInstallmentDateView=(TextView)findViewById(R.id.loanc_led);
        selectBankView=(TextView)findViewById(R.id.loanc_select_bank);
        paymentTypeView=(TextView)findViewById(R.id.loanc_pt);
        accountNumberView=(TextView)findViewById(R.id.loanc_acn);
        accountBankView=(TextView)findViewById(R.id.loanc_ac_b);
        noOfInstallmentsField=(EditText)findViewById(R.id.loanc_noe);
        remarkField=(EditText)findViewById(R.id.loanc_remark);
        lowerLayout=(LinearLayout)findViewById(R.id.loanc_lower_ll);

        progressLayout=(RelativeLayout)findViewById(R.id.loanc_progress);
        referenceNumberField=(EditText)findViewById(R.id.loanc_ref_n);
        // Bank, saving and remark sections start hidden; the remark section appears after
        // installment details load.
        bankLayout.setVisibility(View.GONE);
        savingLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        // "CASH" matches the default paymentMode of 1.
        paymentModeView.setText("CASH");
        title=getIntent().getStringExtra("title");
        jsonData=getIntent().getStringExtra("json");
        Date c = Calendar.getInstance().getTime();
        // Today's date is formatted with the pattern dd-MMM-yyyy (two-digit day, short month name,
        // four-digit year).
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String s= df.format(c);
        receiveDateView.setText(s);//set todays date to date fields
        // Disabling the receive date keeps it at today, because a disabled view does not deliver
        // clicks to datePicker.
        receiveDateView.setEnabled(false);
        try {
            planDetails = new JSONArray(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Progress stays visible here and is expected to be hidden by the member-details listeners
        // or a later error handler.
        JSONArray jsonArray = planDetails;
        progressLayout.setVisibility(View.VISIBLE);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                policyDateView.setText(object.optString("OpeningDate"));
                policyTypeView.setText(object.optString("PlanTypeName"));
                // Employee code and name come from the session, not from the plan JSON.
                employeeCodeView.setText(SessionHelper.getEmployeeCode(LoanCollection.this));
                employeeNameView.setText(SessionHelper.getEmployeeName(LoanCollection.this));
                planCodeView.setText(object.optString("PlanCode"));
                planNameView.setText(object.optString("PlanName"));
                durationView.setText(String.valueOf(object.optInt("PlanDuration")));
                durationTypeView.setText(object.optString("DurationTypeName"));
                // optDouble yields NaN when the key is missing, and the view would then show "₹
                // NaN".
                double recovery = object.optDouble("RecoveryAmount");
                String recoveryAmount = "₹ " + String.valueOf(recovery);
                recoveryAmountView.setText(recoveryAmount);
                interestAmount = object.optDouble("InterestAmount");
                emiAmount = object.optDouble("EMI");
                String emi = "₹ " + String.valueOf(emiAmount);
                emiAmountView.setText(emi);
                String interest = "₹ " + String.valueOf(interestAmount);
                interestAmountView.setText(interest);
                // These ids feed the member request below and later the late-fee and save
                // requests.
                planTypeId = String.valueOf(object.optInt("PlanTypeId"));
                memberId = String.valueOf(object.optInt("MId"));
                policyId = String.valueOf(object.optInt("Id"));
                policyCode=object.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built after the loop so it uses the memberId from the last plan element; the response
        // and error are handled by listener objects that receive this activity.
        String url = "https://loans.example/android.asmx/GetMemberDetails_Empl?id=" + memberId + "&d_Ag=" + SessionHelper.getLoginId(loanContext);
        Request request = new LoanCollectionRequest(this, url, new LoanCollectionMemberListener(this), new LoanCollectionErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

        // The back button doubles as the screen title, using the "title" intent extra.
        backButton.setText(title);

        //used to calculate payable amount on the basis of late fee
        lateFeeRelaxationField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String value=s.toString();
                if (value.isEmpty() || value.equals(".")){
                    receivedTotal=0.0;
                    String payable = "₹ " + String.valueOf(receivedTotal);
                    payableAmountView.setText(payable);
                }
                else {
                    // Example: with lateFee 50, typing 60 shows the toast and clears the field.
                    // Clearing fires this watcher again with empty text, which sets the total to
                    // 0.0.
                    double intended = Double.parseDouble(value);
                    if (intended > lateFee) {
                        Toast.makeText(LoanCollection.this, "Relaxation cannot be greater than late fee", Toast.LENGTH_SHORT).show();
                        lateFeeRelaxationField.setText("");
                    } else {
                        String r1=receiveEmiAmountField.getText().toString();
                        String r2=receiveLateFeeAmountField.getText().toString();
                        String r3=lateFeeRelaxationField.getText().toString();
                        if (r1.trim().equals("") || r1.equals(".")){
                            r1="0";
                        }
                        if (r2.trim().equals("") || r2.equals(".")){
                            r2="0";
                        }
                        // The lone "." case cannot reach this point because the outer check has
                        // already handled it, so only the empty case needs guarding.
                        if (r3.trim().equals("")){
                            r3="0";
                        }
                        Double E=((Double.parseDouble(r1))+(Double.parseDouble(r2)))-(Double.parseDouble(r3));
                        receivedTotal=E;
                        String payable = "₹ " + String.valueOf(receivedTotal);
                        payableAmountView.setText("" + payable);
                    }
                }

            }
        });

        // Recomputes the displayed total whenever the received EMI changes; unlike the relaxation
        // watcher, it does not update receivedTotal.
        receiveEmiAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads all three fields rather than the edited text alone, so the total always
                // reflects the current values of every field.
                String r1=receiveEmiAmountField.getText().toString();
                String r2=receiveLateFeeAmountField.getText().toString();
                String r3=lateFeeRelaxationField.getText().toString();
                if (r1.trim().equals("") || r1.equals(".")){
                    r1="0";
                }
                if (r2.trim().equals("") || r2.equals(".")){
                    r2="0";
                }
                if (r3.trim().equals("") || r3.equals(".")){
                    r3="0";
                }
                Double E=((Double.parseDouble(r1))+(Double.parseDouble(r2)))-(Double.parseDouble(r3));
                String payable = "₹ " + String.valueOf(E);
                payableAmountView.setText("" + payable);
            }
        });

        // Same recomputation for the received late fee field, again display-only.
        receiveLateFeeAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String r1=receiveEmiAmountField.getText().toString();
                String r2=receiveLateFeeAmountField.getText().toString();
                String r3=lateFeeRelaxationField.getText().toString();
                if (r1.trim().equals("") || r1.equals(".")){
                    r1="0";
                }
                if (r2.trim().equals("") || r2.equals(".")){
                    r2="0";
                }
                if (r3.trim().equals("") || r3.equals(".")){
                    r3="0";
                }
                Double E=((Double.parseDouble(r1))+(Double.parseDouble(r2)))-(Double.parseDouble(r3));
                String payable = "₹ " + String.valueOf(E);
                payableAmountView.setText("" + payable);
            }
        });


        // Delegates to onBackPressed, which opens Main2Activity rather than returning to the
        // previous screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The receiver listens for DownloadManager completion for the whole life of the activity.
        IntentFilter filter=new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               // -1 is the fallback when the extra is absent; comparing with downloadId ignores
               // downloads this screen did not start.
               long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
                if (id==downloadId){
                    DownloadManager.Query query=new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager downloadManager=(DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor=downloadManager.query(query);
                    int status;
                    // When no row matches the id, the status becomes ERROR_UNKNOWN, so the
                    // download is handled as a failure and the short "Not" toast appears.
                    if (cursor.moveToFirst())
                        status=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    else
                        status=DownloadManager.ERROR_UNKNOWN;

                    if (status==DownloadManager.STATUS_SUCCESSFUL){
                        Toast.makeText(context,"Opening File",Toast.LENGTH_SHORT).show();
                        long fileId=downloadId;
                        // Set before opening the file, so onResume sends the user to Main2Activity
                        // on returning from the viewer.
                        fileOpened=1;
                        DownloadManager manager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                        // A second query reads the local URI and media type, which the viewer
                        // intent needs.
                        DownloadManager.Query query2 = new DownloadManager.Query();
                        query2.setFilterById(fileId);
                        Cursor cursor2 = manager.query(query2);
                        if (cursor2.moveToFirst()) {
                            int downloadStatus = cursor2.getInt(cursor2.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            String downloadLocalUri = cursor2.getString(cursor2.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String downloadMimeType = cursor2.getString(cursor2.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                            // The file opens only if the row still reports success and has a local
                            // path.
                            if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {
                                Uri fileUri = Uri.parse(downloadLocalUri);
                                fileOpened=1;
                                openDownloadedAttachment(context, fileUri, downloadMimeType);
                            }
                        }
                        cursor2.close();
                    }
                    else {
                        Toast.makeText(context,"Not",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Opens the downloaded file in any app that handles its MIME type.
            private void openDownloadedAttachment(final Context context, Uri attachmentUri, final String attachmentMimeType) {
                if(attachmentUri!=null) {
                    // file:// uris are exposed through the content provider instead
                    if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
                        File file = new File(attachmentUri.getPath());
                        attachmentUri = FileProvider.getUriForFile(loanActivity, "com.dornevia.advannenidhi.fileprovider", file);
                    }
                    Intent openAttachmentIntent = new Intent(Intent.ACTION_VIEW);
                    openAttachmentIntent.setDataAndType(attachmentUri, attachmentMimeType);
                    // The read grant lets the receiving viewer open the content URI without
                    // holding storage permission itself.
                    openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(openAttachmentIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getString(R.string.unable_to_open_file), Toast.LENGTH_LONG).show();
                    }
                }

            }

        };
        // Registered here and unregistered in onDestroy; both calls use the same instance through
        // downloadReceiver.
        registerReceiver(receiver,filter);
        downloadReceiver = receiver;
        // Keeps the soft keyboard closed when the screen opens, even though it has editable
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * These click handlers pass label strings that loadOptions uses to choose the endpoint, so the
     * bank, payment type and pay mode labels must contain "bank", "type" and "mode" respectively.
     */
    public void bank_selector(View view) {loadOptions(selectBankView, getString(R.string.select_bank));}
    public void payment_type_selector(View view) {loadOptions(paymentTypeView, getString(R.string.payment_type));}
    public void payment_mode_selector(View view) {loadOptions(paymentModeView, getString(R.string.pay_mode));}

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds day-fullmonth-year with no zero padding, e.g. day 5 and month index 2 give
        // "5-March-" followed by the year in an English locale. This differs from the dd-MMM-yyyy
        // form that onCreate writes.
        String date = dayOfMonth + "-" + new DateFormatSymbols().getMonths()[monthOfYear] + "-" + year;
        // The tag is the one passed to show() in datePicker and tells the two date fields apart.
        if (view.getTag().equals("reference_date")) {
            referenceDateView.setText(date);
        } else if (view.getTag().equals("receive_date")) {
            receiveDateView.setText(date);
        }
    }

    @Override
    public void onBackPressed() {
        // Going back always opens a fresh Main2Activity and closes this screen.
        startActivity(new Intent(LoanCollection.this, Main2Activity.class));
        finish();
    }

    /**
     * Handles the result of askStoragePermission's request code 1. On grant it retries the receipt
     * download using pendingReceiptNo; on denial it only shows messages.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
                    downloadReceipt(pendingReceiptNo);
                } else {
                    Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                    Toast.makeText(loanContext, "with out permission grant you cannot download receipt", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Must balance the registerReceiver call in onCreate.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // fileOpened is set by the download receiver, so this fires when the user comes back after
        // the receipt has been opened.
        if (fileOpened==1){
            startActivity(new Intent(LoanCollection.this,Main2Activity.class));
            finish();


        }
    }

    /**
     * Asks the server for the PDF name of a receipt and hands the full file URL to downloadFile.
     */
    public void downloadReceipt(String receiptNo){
        String url="https://loans.example/android.asmx/GetLoanInstallmentReceipt?ReceiptNo="+receiptNo;
        Log.d("Url",url);
        Request request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Policy Response",response);
                ProgressHelper.hide(loanActivity);
                try {
                    JSONObject rootJ=new JSONObject(response);
                    JSONArray jArray=rootJ.getJSONArray("Table");
                    // Reads only the first row; an empty table throws JSONException, which is
                    // caught, so nothing is downloaded.
                    JSONObject object=jArray.getJSONObject(0);
                    String slip_ = object.optString("Column1");
                    // Column1 is a file name under the server's temporary PDF path.
                    String slip="https://loans.example/TempPdf/"+slip_;
                    Log.d("Slip",slip);
                    Log.d("Receiptno",slip_);
                    // The member code plus ".pdf" is used only as the download title.
                    String filename = memberCodeView.getText().toString()+
                            ".pdf";
                    downloadFile(slip,filename);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                showNetworkError(LoanCollection.this,error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(loanContext));
                map.put("LoginType", String.valueOf(SessionHelper.getLoginType(loanContext)));
                map.put("LoginId", SessionHelper.getLoginId(loanContext));
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000, 1, 1));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Sends one saved installment as a GET query. On success each returned row triggers a receipt
     * download, or a permission prompt first; an empty object sends the user back to
     * Main2Activity.
     */
    public void saveInstallment(String policyId,String planTypeId,String receiveDate,
                                 String installationDate,String nextInstallmentDate,
                                 String noOfInstallment,String installmentAmount,
                                 String lateFeesAmount,String payableAmount,
                                 String installmentFrom,String installmentTo,String nextInstallmentTo,
                                 String branchId,String payModeId,String bankId,String paymentTypeId,
                                 String referenceNo,String referenceDate,String employeeId,String memberId,
                                 String savingId,String policyCode,String remark, String rEmiAmount,String rLateFeeAmount,String discountedAmount){
        // free text typed by the user is encoded so it cannot alter the query string
        try {
            referenceNo = URLEncoder.encode(referenceNo, "UTF-8");
            remark = URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder builder=new StringBuilder("https://loans.example/");
        builder.append("android.asmx/SaveEmployeeLoanInstallment?");
        // Parameter names, including their spelling and case, are sent exactly as written here.
        builder.append("PolicyId="+policyId+"&PlanTypeId="+planTypeId+"&ReceiveDate="+receiveDate);
        builder.append("&InsatallationDate="+installationDate+"&NextInstallationDate="+nextInstallmentDate);
        builder.append("&NoOfInstallment="+noOfInstallment+"&InstallationAmount="+installmentAmount+"&LateFeesAmount="+lateFeesAmount);
        builder.append("&PayableAmount="+payableAmount+"&InstallmentFrom="+installmentFrom+"&InstallmentTo="+installmentTo);
        builder.append("&NextInstallmentTo="+nextInstallmentTo+"&BranchId="+branchId+"&PayModeid="+payModeId+"&BankId="+bankId);
        builder.append("&PaymentTYpeId="+paymentTypeId+"&ReferenceNo="+referenceNo+"&ReferenceDate="+referenceDate+"&EmployeeId="+employeeId);
        builder.append("&MemberId="+memberId+"&SavingId="+savingId+"&PolicyCOde="+policyCode+"&Remark="+remark);
        builder.append("&ReceiveEMIAMount="+rEmiAmount+"&ReceiveLateFeeAmount="+rLateFeeAmount+"&DiscountAmount="+discountedAmount);
        final String url=builder.toString();
        Request request =new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response",url+"\n"+response);
                try {
                    JSONObject rootJ=new JSONObject(response);
                    // An empty object serialises as "{}", which is two characters long, so only a
                    // non-empty reply is treated as saved.
                    if (rootJ.toString().length()>2) {
                        JSONArray jArray = rootJ.getJSONArray("Table");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            // Column2 holds the message shown to the user, and Column4 is the
                            // receipt number passed to downloadReceipt.
                            String notice = object.optString("Column2");
                            String policyId2 = object.optString("Column4");
                            if (ContextCompat.checkSelfPermission(loanContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                downloadReceipt(policyId2);
                            } else {
                                // Stored before asking, because the permission result arrives in a
                                // separate callback that needs this number.
                                pendingReceiptNo = policyId2;
                                LoanCollection.askStoragePermission(LoanCollection.this);
                            }
                            Toast.makeText(LoanCollection.this, notice, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(LoanCollection.this, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(LoanCollection.this,Main2Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (JSONException e) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(LoanCollection.this, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                showNetworkError(LoanCollection.this,error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> map = new HashMap<>();
                map.put("HeaderAuthName", SessionHelper.getHeaderAuthName(loanContext));
                map.put("LoginType", String.valueOf(SessionHelper.getLoginType(loanContext)));
                map.put("LoginId", SessionHelper.getLoginId(loanContext));
                return map;
            }
        };
        // Saving allows 10 seconds with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, 1));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Static so it can be called from any request callback with the activity. It hides both
     * progress indicators, then picks a message by Volley error subclass and prefixes it with
     * "Network Error".
     */
    public static void showNetworkError(LoanCollection activity, VolleyError error){
        String e = null;
        activity.progressLayout.setVisibility(View.GONE);
        ProgressHelper.hide(activity.loanActivity);
        if (error instanceof NoConnectionError) {
            e = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            e = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            e = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            e = "Parsing error! Please try again after some time!!";
        } else if (error instanceof TimeoutError) {
            e = "Connection TimeOut! Please check your internet connection.";
        }
        Toast.makeText(activity.loanContext, "Network Error" + e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the late-fee lookup for the typed number of installments, or prompts for that number
     * if the field is empty.
     */
    public void showDetails(View view) {
        progressLayout.setVisibility(View.VISIBLE);
            // The layout overlay is hidden right away; while the request runs, ProgressHelper's
            // overlay is shown instead.
            progressLayout.setVisibility(View.GONE);
            String nol=noOfInstallmentsField.getText().toString();
            if (!nol.isEmpty()) {
                ProgressHelper.show(loanActivity);
                String policyId2 = policyId;
                // Despite its name, policyTypeId2 holds the receive date text, and nol2 below
                // holds planTypeId; the URL is built from these values.
                String policyTypeId2 = receiveDateView.getText().toString();
                String nol2 = planTypeId;
                String nol3= nol;
                String url = "https://loans.example/android.asmx/GetLateFeesDetail?" +
                        "id=" + policyId2 + "&ReceiveDate="
                        + policyTypeId2 + "&NoOfInstallment=" + nol + "&PolicyTypeId=" + nol2;
                Log.d("Fee Url", url);
                // The response listener receives the installment count, policy id and plan type id
                // for its own follow-up work.
                Request request = new LoanCollectionRequest2(this, url, new LoanLateFeesResponse(this,nol3,policyId2,nol2), new LoanCollectionFailureListener(this));
                // The late-fee lookup gets the longest timeout here, 120 seconds, with one retry.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        120000, 1, 1));
                VolleySingleton.getInstance(this).addToRequestQueue(request);
            }
            else {
                Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            }
    }


    /**
     * Validates the form and collects every value for saveInstallment, with extra checks that
     * depend on paymentMode.
     */
    public void saveBtn(View view) {
        progressLayout.setVisibility(View.VISIBLE);
        if (noOfInstallmentsField.getText().toString().isEmpty()) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with submittedCount 4 and 3 typed, total is 7, so InstallmentFrom is "5",
        // InstallmentTo is "7" and NextInstallmentTo is "8".
        int i=Integer.parseInt(noOfInstallmentsField.getText().toString());
        installmentCount=i;
        // short code for using totol count in nxt and se
        int total=submittedCount;
        total=total+i;
        String policyId2=policyId;
        String planTypeId2=planTypeId;
        String receiveDate=receiveDateView.getText().toString();
        String insatallationDate=installmentDateView.getText().toString();
        String nextInstallmentDate=nextInstallmentDateView.getText().toString();
        String noOfInstallment=String.valueOf(installmentCount);
        // The EMI, late fee and payable values come from fields, not from the displayed text.
        String installmentAmount=String.valueOf(emiAmount);//emi amount
        String lateFeesAmount=String.valueOf(lateFee);
        String payableAmount=String.valueOf(payable);
        String installmentFrom=String.valueOf(submittedCount+1);//se+1
        String installmentTo=String.valueOf(total);//total variable defined above
        String nextInstallmentTo=String.valueOf(total+1);

        String branchId2=branchId;
        String payMode=String.valueOf(paymentMode);
        String bankId2="";
        String paymentTypeId2="";
        String referenceNo2="";
        String referenceDate2="";
        // The login id from the session is sent as the employee id.
        String employeeId=SessionHelper.getLoginId(LoanCollection.this);
        String memberId2=memberId;
        String savingId2=savingId;
        String policyCode2=policyCode;

        String remark2=remarkField.getText().toString();


        // These three values are sent as received EMI, received late fee and discount; an empty
        // field is sent as "0".
        String r1=receiveEmiAmountField.getText().toString();
        String r2=receiveLateFeeAmountField.getText().toString();
        String r3=lateFeeRelaxationField.getText().toString();
        if (r1.trim().equals("")){
            r1="0";
        }
        if (r2.trim().equals("")){
            r2="0";
        }
        if (r3.trim().equals("")){
            r3="0";
        }


        Log.d("parameters",installmentFrom+
                "\n"+installmentTo+"\n"+nextInstallmentTo+"\n"+savingId);

        // Nothing is saved unless payable is greater than zero.
        if (!(Double.parseDouble(payableAmount) <= 0)) {

            // Mode 2 needs a chosen bank and payment type, a reference date other than "select" in
            // any letter case, and a reference number; savingId is then sent as "0".
            if (paymentMode == 2) {
                bankId2 = String.valueOf(bankId);
                paymentTypeId2 = String.valueOf(paymentTypeId);
                referenceDate2 = referenceDateView.getText().toString();
                referenceNo2 = referenceNumberField.getText().toString();
                if (!(bankId == 0 || paymentTypeId == 0 || referenceDate2.toLowerCase().equals("select") || referenceNo2.isEmpty())) {
                    savingId2="0";
                } else {
                    Toast.makeText(LoanCollection.this, "Please Complete All Fields.", Toast.LENGTH_SHORT).show();
                    progressLayout.setVisibility(View.GONE);
                    return;
                }
            }
            else if (paymentMode==3){
                if (!(savingBalance < payable)){
                    String e="";
                    try {
                        e = URLEncoder.encode("", "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    bankId2 = "0";
                    referenceDate2 =e;
                    paymentTypeId2 = "0";
                    referenceNo2="0";
                }
                else {
                    Toast.makeText(this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
                    progressLayout.setVisibility(View.GONE);
                    return;
                }
            }
            else if (paymentMode==1){
                String e="";
                try {
                    e = URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                bankId2 = "0";
                referenceDate2 =e;
                paymentTypeId2 = "0";
                referenceNo2="0";
                savingId2="0";
            }
            else {
                Toast.makeText(LoanCollection.this,"Please Select a Payment Mode.",Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                return;
            }



            // Arguments are positional and must follow saveInstallment's parameter order; r3, the
            // relaxation, is sent as the discount amount.
            saveInstallment(policyId2,planTypeId2,receiveDate,insatallationDate,
                    nextInstallmentDate,noOfInstallment,installmentAmount,
                    lateFeesAmount,payableAmount,installmentFrom,
                    installmentTo,nextInstallmentTo,branchId2,payMode,
                    bankId2,paymentTypeId2,referenceNo2,referenceDate2,
                    employeeId,memberId2,savingId2,policyCode2,remark2,r1,r2,r3);


    }

        else {
            // Reached when payable is zero or negative; the overlay is hidden so the user can
            // correct the amounts.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(this,"Payable Can Not Be Equal to Zero",Toast.LENGTH_SHORT).show();
        }
    }
}
