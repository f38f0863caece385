/*
 * Runs one employee-side installment collection screen for a policy or deposit plan: onCreate
 * fills the plan fields from the "json" intent extra and requests the member's details,
 * showDetails asks the server for late fees, and loadInstallmentDetails fills in the installment
 * dates and counts. saveBtn checks the input against the chosen payment mode and passes everything
 * to submitInstallment. A successful save leads to downloadReceipt, then downloadFile, and then
 * the download broadcast receiver opens the file. onResume then returns to Main2Activity. Several
 * fields carry state between these steps, among them submittedCount, payableValue, receiptNumber
 * and downloadId, so the steps must run in this order for the submitted values to be consistent.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.employee.network.DDRDCollectionErrorListener;
import app.employee.network.DDRDCollectionRequest2;
import app.employee.network.DDRDErrorListener;
import app.employee.network.DDRDProfileResponseListener;
import app.employee.network.DdRdCollectionRequest;
import app.employee.network.DdRdLateFeesResponse;
import app.employee.network.DialogDismissListener;
import app.employee.network.DialogStoragePermissionListener;
import app.keyvalue.DialogOptionAdapter;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import androidx.appcompat.app.AppCompatActivity;
import model.PaymentOption;
import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

import java.io.File;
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
 * The activity is also the date picker's callback: datePicker passes this as the listener, and
 * onDateSet writes the picked date into whichever field the dialog's tag names.
 */
public class DD_RD_Collection extends AppCompatActivity implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    public LinearLayout linearGone1;
    public LinearLayout employeeDetailsLayout;
    public LinearLayout policyHoldLayout;
    public LinearLayout plansLayout;

    public TextView backButton;
    public LinearLayout bankLayout, savingLayout;
    public LinearLayout remarkLayout;
    /**
     * Payment mode id read by saveBtn, where only 1, 2 and 3 are accepted. The default of 1
     * matches the "CASH" label that onCreate puts in paymentModeView.
     */
    public int selectedPaymentMode = 1;

    public TextView policyDate;
    public TextView policyType;
    public TextView employeeCode;
    public TextView employeeName;
    public TextView plan;
    public TextView policyName;
    public TextView duration;
    public TextView installmentTitle;
    public TextView maturityAmount;
    public TextView maturityDate;
    public TextView installmentAmountView;

    public EditText installmentCountInput;
    public TextView lateFeesView;
    public TextView installmentDate;
    public TextView nextInstallmentDate;
    public TextView payableAmountView;
    public TextView submittedInstallmentsView;
    public TextView remainingInstallmentsView;
    public TextView previousInstallmentDate;
    public TextView branch;
    public TextView memberCode;
    public TextView memberName;
    public TextView contact;
    public TextView selectBank;
    public TextView paymentType;
    public TextView accountNumber;
    public TextView accountBranch;
    public TextView paymentModeView;
    public EditText referenceNumber;
    public TextView referenceDate;
    public EditText remark;
    public TextView receiveDate;
    public LinearLayout lowerLayout;
    public String memberId;
    public String policyId;
    public String planTypeId;
    /**
     * lateFeesValue and payableValue are read here when building the save request and the payable
     * label, but no method in this class assigns them.
     */
    public double lateFeesValue;
    public double payableValue;
    public double accountBalance;
    /**
     * Number of installments already paid, as reported by the installment detail response. saveBtn
     * counts the new installment range from it, so it must be loaded before a save.
     */
    public int submittedCount;
    public double installmentValue;
    public int paymentTypeId;
    public int bankId;
    public String policyCode;
    public String receiptNumber;


    public Toolbar toolbar;
    public String title, jsonExtra;
    public String savingId;
    public RelativeLayout progressLayout;
    public ArrayList<PaymentOption> dropdownItems;

    /**
     * activityRef and ownerActivity both point at this instance. The static helpers and the
     * anonymous listeners use them as the Context for toasts, session reads and FileProvider.
     */
    public DD_RD_Collection activityRef;
    public DD_RD_Collection ownerActivity;


    public JSONArray policyJsonArray;

    //download
    public Uri downloadUri;
    /**
     * Id returned by DownloadManager.enqueue. It stays 0 until downloadFile runs, and the
     * completion receiver ignores every broadcast whose id differs from it.
     */
    public long downloadId;
    private BroadcastReceiver downloadReceiver;
    /**
     * Set to 1 by the receiver once a finished receipt download is handed to a viewer. onResume
     * checks it to leave this screen when the user comes back.
     */
    public int downloadOpened = 0;
    public int installmentCount;

    public String branchId;

    public String savingAccountNo;


    /**
     * Finds the views and hides the detail sections. It then parses the intent's "json" extra into
     * policy fields, starts the member detail request and registers the download-complete
     * receiver, which onDestroy unregisters.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_rd_collection);
        toolbar = findViewById(R.id.drc_toolbar);
        setSupportActionBar(toolbar);
        // Both reference fields are assigned before any request is queued, because the header and
        // listener code reads ownerActivity.
        activityRef = ownerActivity = this;
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        setTitle("");
        linearGone1 = findViewById(R.id.linear_gone1);
        employeeDetailsLayout = findViewById(R.id.drc_employee_details);
        policyHoldLayout = findViewById(R.id.linear_policy_hold);
        plansLayout = findViewById(R.id.linear_plans);
        // These four sections start hidden. Nothing in this class makes them visible again.
        linearGone1.setVisibility(View.GONE);
        employeeDetailsLayout.setVisibility(View.GONE);
        policyHoldLayout.setVisibility(View.GONE);
        plansLayout.setVisibility(View.GONE);
        backButton = toolbar.findViewById(R.id.drc_back);
        remarkLayout = findViewById(R.id.drc_remark_l);
        paymentModeView = findViewById(R.id.drc_pm);
        bankLayout = findViewById(R.id.drc_bank);
        savingLayout = findViewById(R.id.drc_saving);
        ScrollView scrollView = findViewById(R.id.drc_scroll);
        referenceDate = findViewById(R.id.drc_ref_d);
        receiveDate = findViewById(R.id.drc_rd);
        policyDate = findViewById(R.id.drc_policy_date);
        policyType = findViewById(R.id.drc_policy_type);
        employeeCode = findViewById(R.id.drc_ec);
        employeeName = findViewById(R.id.drc_en);
        plan = findViewById(R.id.drc_plan);
        policyName = findViewById(R.id.drc_pn);
        duration = findViewById(R.id.drc_duration);
        installmentTitle = findViewById(R.id.drc_inst_t);
        maturityAmount = findViewById(R.id.drc_ma);
        maturityDate = findViewById(R.id.drc_md);
        installmentAmountView = findViewById(R.id.drc_ia);
        lowerLayout = findViewById(R.id.drc_lower_ll);
        progressLayout = findViewById(R.id.drc_progress);
        installmentCountInput = findViewById(R.id.drc_noi);
        Button drcSDBtn = findViewById(R.id.drc_show_details_btn);
        lateFeesView = findViewById(R.id.drc_lf);
        installmentDate = findViewById(R.id.drc_id);
        nextInstallmentDate = findViewById(R.id.drc_nid);
        payableAmountView = findViewById(R.id.drc_pa);
        submittedInstallmentsView = findViewById(R.id.drc_si);
        remainingInstallmentsView = findViewById(R.id.drc_ri);
        previousInstallmentDate = findViewById(R.id.drc_lid);
        branch = findViewById(R.id.drc_branch);
        memberCode = findViewById(R.id.drc_member_code);
        memberName = findViewById(R.id.drc_member_name);
        contact = findViewById(R.id.drc_contact);
        selectBank = findViewById(R.id.drc_select_bank);
        paymentType = findViewById(R.id.drc_pt);
        accountNumber = findViewById(R.id.drc_acn);
        accountBranch = findViewById(R.id.drc_ac_b);
        referenceNumber = findViewById(R.id.drc_ref_n);
        remark = findViewById(R.id.drc_remark);
        bankLayout.setVisibility(View.GONE);
        savingLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        // The form starts in the default payment mode: the bank and saving sections are hidden and
        // only the remark section is shown.
        paymentModeView.setText("CASH");
        bankLayout.setVisibility(View.GONE);
        savingLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        jsonExtra = intent.getStringExtra("json");
        // getStringExtra returns null when the extra is missing, so the caller must always supply
        // "title"; it is also reused as the toolbar label.
        if (title.equals("RD Installments") || title.equals("DD Installments")) {

        } else if (title.equals("Policy Installments")) {

        }
        Calendar calendar = Calendar.getInstance();
        Date dateString = calendar.getTime();
        // The receive date defaults to today as a two-digit day, a short month name and a
        // four-digit year. This text is sent as-is in the late fees and save requests.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = dateFormat.format(dateString);
        receiveDate.setText(date);
        receiveDate.setEnabled(false);

        try {
            // The extra is expected to be a JSON array of policy objects with keys such as ODate,
            // PName, InstallmentAmount, MId and Id.
            policyJsonArray = new JSONArray(jsonExtra);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArray1 = policyJsonArray;
        progressLayout.setVisibility(View.VISIBLE);
        try {
            // Each element overwrites the same views and fields, so with several elements only the
            // last one's values remain. An empty array leaves memberId and policyId null.
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject object = jsonArray1.getJSONObject(i);
                policyDate.setText(object.optString("ODate"));
                policyType.setText(object.optString("PTName"));
                employeeCode.setText(SessionHelper.getEmployeeCode(DD_RD_Collection.this));
                employeeName.setText(SessionHelper.getEmployeeName(DD_RD_Collection.this));
                plan.setText(object.optString("PName"));
                policyName.setText(object.optString("PName"));
                duration.setText(String.valueOf(object.optString("PDuration")));
                installmentTitle.setText(object.optString("InstName"));
                // The amount labels get the rupee sign prefixed to the double's default string.
                // For example, an InstallmentAmount of 500 is shown as "₹ 500.0".
                String mAmount = "\u20B9 " + String.valueOf(object.optDouble("MAmount"));
                maturityAmount.setText(mAmount);
                installmentValue = object.optDouble("InstallmentAmount");
                String iAmount = "\u20B9 " + String.valueOf(installmentValue);
                installmentAmountView.setText(iAmount);
                maturityDate.setText(object.optString("MDate"));
                // The ids are taken with optInt and turned into strings. A missing or non-numeric
                // key becomes "0" and not an error.
                planTypeId = String.valueOf(object.optInt("PlanTypeId"));
                memberId = String.valueOf(object.optInt("MId"));
                policyId = String.valueOf(object.optInt("Id"));
                policyCode = object.optString("PolicyCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The member detail URL needs memberId from the loop above and the login id from the
        // session. That is why this request can only start after the JSON is parsed.
        String memidUrl = "http://collections.example/android.asmx/GetMemberDetails_Empl?id=" + memberId + "&d_Ag=" + SessionHelper.getLoginId(ownerActivity);

        Log.d("DdUrl", memidUrl);
        Log.d("LoginType", String.valueOf(SessionHelper.getLoginType(ownerActivity)));
        Log.d("LoginId", SessionHelper.getLoginId(ownerActivity));

        // The response and error handling for the member profile lives in the listener classes,
        // which receive this activity so they can write back into its views and fields.
        DdRdCollectionRequest ddRdCollectionRequest = new DdRdCollectionRequest(DD_RD_Collection.this
                , memidUrl
                , new DDRDProfileResponseListener(DD_RD_Collection.this)
                , new DDRDErrorListener(DD_RD_Collection.this));
        // Volley retry policy: a 10 second timeout with one retry. With the default backoff
        // multiplier of 1, the retry's timeout doubles to 20 seconds before the request fails.
        ddRdCollectionRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(DD_RD_Collection.this).addToRequestQueue(ddRdCollectionRequest);
        backButton.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Listens for DownloadManager completions for the whole process. Only the download whose
        // id matches downloadId is acted on.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The extra falls back to -1 when absent, which cannot equal an id returned by
                // enqueue.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
                    // 1000 marks a download that has no row in the query result
                    int downloadStatus = 1000;
                    if (cursor.moveToFirst()) {
                        downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    }
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {

                        Toast.makeText(context, "Opening File", Toast.LENGTH_SHORT).show();

                        // The cursor is queried again with the current field value. From this row
                        // it reads the local URI and the stored media type, which is held in
                        // file_name and later used as the intent's MIME type.
                        long downloadId = DD_RD_Collection.this.downloadId;
                        // Setting the flag before the viewer starts means the next onResume sends
                        // the user back to Main2Activity, even when no viewer app is found.
                        downloadOpened = 1;

                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                        DownloadManager.Query query1 = new DownloadManager.Query();
                        query1.setFilterById(downloadId);

                        Cursor cursor1 = downloadManager.query(query1);
                        if (cursor1.moveToFirst()) {
                            int status = cursor1.getInt(cursor1.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            String local_uri = cursor1.getString(cursor1.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String file_name = cursor1.getString(cursor1.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));


                            if (status == DownloadManager.STATUS_SUCCESSFUL && local_uri != null) {

                                Uri fileUri = Uri.parse(local_uri);
                                downloadOpened = 1;
                                if (fileUri != null) {
                                    // A file: URI cannot be given to another app directly, so it
                                    // is rewrapped as a content URI through the app's FileProvider
                                    // authority. Content URIs pass through unchanged.
                                    if ("file".equals(fileUri.getScheme())) {
                                        File file = new File(fileUri.getPath());
                                        fileUri = FileProvider.getUriForFile(activityRef, "com.dornevia.advannenidhi.fileprovider", file);
                                    }
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    intent1.setDataAndType(fileUri, file_name);
                                    // The read grant lets the viewer open the content URI without
                                    // holding storage permission itself.
                                    intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // When no installed app handles this MIME type, startActivity
                                    // throws and the user sees a toast instead of a crash.
                                    try {
                                        context.startActivity(intent1);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(context, context.getString(R.string.unable_to_open_file), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                        cursor1.close();
                    } else {
                        Toast.makeText(context, "Not", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // This registration is paired with unregisterReceiver in onDestroy. The receiver field
        // must be set here, or that call would get null.
        registerReceiver(broadcastReceiver, intentFilter);
        downloadReceiver = broadcastReceiver;
        // Keeps the keyboard closed when the screen opens, even though the form has text inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * These three handlers ignore their View argument. The label string they pass decides which
     * list loadDropdownOptions fetches.
     */
    public void bank_selector(View v) {
        loadDropdownOptions(selectBank, getString(R.string.select_bank));
    }

    public void payment_type_selector(View v) {
        loadDropdownOptions(paymentType, getString(R.string.payment_type));
    }

    public void payment_mode_selector(View v) {
        loadDropdownOptions(paymentModeView, getString(R.string.pay_mode));
    }

    /**
     * Fetches one option list into dropdownItems and then opens the picker dialog for the given
     * TextView. The mode string both chooses the endpoint and becomes the dialog title.
     */
    public final void loadDropdownOptions(final TextView textView, final String mode) {
        String URL = null;

        progressLayout.setVisibility(View.VISIBLE);

        // The label is matched by substring after lowercasing, checked in the order "mode",
        // "type", "bank". A label containing both "mode" and "type" therefore loads the pay mode
        // list. A label matching none of them leaves URL null.
        if (mode.toLowerCase().contains("mode")) {
            URL = "http://collections.example/android.asmx/FillPaymode";
        } else if (mode.toLowerCase().contains("type")) {
            URL = "http://collections.example/android.asmx/FillPaymentType";
        } else if (mode.toLowerCase().contains("bank")) {
            URL = "http://collections.example/android.asmx/FillBank";
        }

        // A method value of 0 is Volley's GET, and all parameters travel in the query string.
        Request apiRequest = new StringRequest(0, URL
                , new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String result = (String) response;
                // The server reports a rejected session as a text containing this exact spelling.
                // Such a reply is never parsed, and it sends the user back to the login screen.
                if (result.contains("Authantication Failed")) {
                    handleAuthFailure(DD_RD_Collection.this);
                } else {
                    try {
                        // A new list replaces the old one on every load. The dialog therefore
                        // shows only the latest response, which is a JSON object whose "Table"
                        // array holds objects with Id and Name.
                        dropdownItems = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray;
                        jsonArray = jsonObject.getJSONArray("Table");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            int id = object.optInt("Id");
                            String name = object.optString("Name");
                            dropdownItems.add(new PaymentOption(id, name));
                        }
                        // The dialog is shown only after the list is filled, because the adapter
                        // is given this list when it is built.
                        showOptionsDialog(textView, mode);
                        progressLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                showNetworkError(DD_RD_Collection.this, error);

            }
        }) {
            // Each StringRequest built in this class sends the same three session headers:
            // HeaderAuthName, LoginType and LoginId, all read from SessionHelper.
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(ownerActivity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(ownerActivity)));
                params.put("LoginId", SessionHelper.getLoginId(ownerActivity));
                return params;
            }
        };

        // A 10 second timeout with one retry, as for the member detail request.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(DD_RD_Collection.this).addToRequestQueue(apiRequest);

    }

    /**
     * Builds a dialog with a RecyclerView list over the current dropdownItems. It relies on
     * loadDropdownOptions having filled that list first.
     */
    public final void showOptionsDialog(final TextView textView, final String title) {
        final Dialog dialog = new Dialog(DD_RD_Collection.this);
        dialog.setContentView(R.layout.custom_dialog);
        Drawable drawable = getResources().getDrawable(R.drawable.dialog_title);
        dialog.getWindow().setBackgroundDrawable(drawable);
        dialog.setTitle(title);
        RecyclerView dialogRecycler = dialog.findViewById(R.id.dialog_recycler);
        dialogRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dialogRecycler.setLayoutManager(layoutManager);
        // The adapter is given the target TextView and the dialog itself, along with the list and
        // this activity.
        DialogOptionAdapter adapter = new DialogOptionAdapter(dropdownItems, DD_RD_Collection.this, textView, dialog);

        //setting adapter to recycler
        dialogRecycler.setAdapter(adapter);
        dialogRecycler.addItemDecoration(new DividerItemDecoration(dialogRecycler.getContext(),
                layoutManager.getOrientation()));
        dialog.show();
    }

    /**
     * Starts a DownloadManager download of the URL and stores its id in downloadId so the receiver
     * registered in onCreate can match the completion. The title argument is the download's title.
     */
    public final void downloadFile(String url, String title) {
        String Description = "File Download";
        Toast.makeText(ownerActivity, "File Download Start Automatically", Toast.LENGTH_SHORT).show();
        downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle(title)
                .setDescription(Description);
        // Every download is saved under the same name, BankFile.pdf, in this app's external
        // Downloads directory.
        request.setDestinationInExternalFilesDir(ownerActivity, Environment.DIRECTORY_DOWNLOADS, "BankFile.pdf");
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadId is overwritten on each call, so only the most recently started download gets
        // opened when it completes.
        downloadId = downloadManager.enqueue(request);
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString());
        String mimeType = null;
        if (extension != null)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        request.setMimeType(mimeType);
    }

    /**
     * Requests the installment detail rows for a policy and installment count, then fills the date
     * and count views from them. It also sets submittedCount, which saveBtn needs.
     */
    public final void loadInstallmentDetails(String policyId, String installmentCount, String policyTypeId) {
        String URL = "http://collections.example/android.asmx/GetRDInstallmentDetail?id=" + policyId + "&NoOfInstallment=" + installmentCount + "&PolicyTypeId=" + policyTypeId;
        Request apiRequest = new StringRequest(0, URL
                , new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String result = (String) response;
                // The ProgressHelper spinner shown by showDetails is hidden as soon as any reply
                // arrives, before the reply is checked.
                ProgressHelper.hide(activityRef);
                if (result.contains("Authantication Failed")) {
                    handleAuthFailure(DD_RD_Collection.this);
                } else {
                    try {
                        JSONArray jsonArray = null;
                        JSONObject jsonObject = new JSONObject(result);
                        jsonArray = jsonObject.getJSONArray("Table");
                        // Every row overwrites the same views, so only the last row's values stay
                        // on screen.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            installmentDate.setText(object.optString("InstallmentDate"));
                            nextInstallmentDate.setText(object.optString("NextInstallmentDate"));
                            // The payable label is built from the payableValue field and not from
                            // this response's rows.
                            String nIns = "\u20B9 " + String.valueOf(payableValue);
                            payableAmountView.setText(nIns);
                            // Stored for saveBtn. For example, a value of 4 here makes the next
                            // save start at installment 5.
                            submittedCount = object.optInt("InstallmentSubmitted");
                            submittedInstallmentsView.setText(String.valueOf(submittedCount));
                            int remainingIns = object.optInt("RemainingInstallment");
                            remainingInstallmentsView.setText(String.valueOf(remainingIns));
                            previousInstallmentDate.setText(object.optString("PreviousInstallmentDate"));
                        }
                        // The lower section and its progress overlay change only when the table
                        // has at least one row. An empty table leaves the screen as it was.
                        if (jsonArray.length() != 0) {
                            lowerLayout.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        ProgressHelper.show(activityRef);
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                showNetworkError(DD_RD_Collection.this, error);
            }
        }) {

            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(ownerActivity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(ownerActivity)));
                params.put("LoginId", SessionHelper.getLoginId(ownerActivity));
                return params;
            }
        };
        // A 60 second timeout with one retry. With backoff 1 the second attempt waits up to 120
        // seconds.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(DD_RD_Collection.this).addToRequestQueue(apiRequest);
    }

    /**
     * Opens the date picker preset to today. The view id chooses a tag, and onDateSet uses that
     * tag to decide which field receives the date.
     */
    public void datePicker(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(DD_RD_Collection.this, year, month, day);
        picker.setVersion(com.wdullaer.materialdatetimepicker.date.DatePickerDialog.Version.VERSION_2);

        // An id other than these two leaves the picker built but never shown.
        switch (v.getId()) {
            case R.id.drc_ref_d:
                picker.show(getSupportFragmentManager(), "reference_date");
                break;
            case R.id.drc_rd:
                picker.show(getSupportFragmentManager(), "receive_date");
                break;
        }
    }

    /**
     * Routes the picked date by the dialog's tag. A dialog shown without one of the two known tags
     * changes nothing.
     */
    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String[] list = new DateFormatSymbols().getMonths();
        // monthOfYear is zero-based and indexes the locale's full month names, and the day is not
        // zero-padded. For example, day 5, month 2 and year y give "5-March-y" in an English
        // locale, which differs from the short-month format set in onCreate.
        String selectedDate = dayOfMonth + "-" + list[monthOfYear] + "-" + year;

        // The tag must be non-null here, which holds for any dialog opened by datePicker.
        if (view.getTag().equals("reference_date")) {
            referenceDate.setText(selectedDate);
        } else if (view.getTag().equals("receive_date")) {
            receiveDate.setText(selectedDate);
        }
    }

    /**
     * Validates the form for the selected payment mode and gathers every value submitInstallment
     * needs. Each early return hides the progress overlay it showed at the start and shows a
     * toast.
     */
    public void saveBtn(View v) {
        progressLayout.setVisibility(View.VISIBLE);

        try {
            // Empty or non-numeric input throws NumberFormatException and stops the save. Negative
            // numbers and zero get through.
            installmentCount = Integer.parseInt(installmentCountInput.getText().toString());
        } catch (NumberFormatException e) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(DD_RD_Collection.this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The range runs from the first unpaid installment to the last one paid now, and the next
        // installment follows it. For example, with submittedCount 4 and 3 entered: from 5, to 7,
        // next 8.
        int installmentFrom = submittedCount + 1;
        int installmentTo = submittedCount + installmentCount;
        int nextInstallmentTo = installmentTo + 1;

        String pId = policyId;
        String pType = planTypeId;
        String rDate = receiveDate.getText().toString();
        // optString turns a JSON null into the text "null", which may be shown in these views.
        // That text is replaced by an empty string before sending.
        String iDate = installmentDate.getText().toString().equals("null") ? "" : installmentDate.getText().toString();
        String nInstallment = nextInstallmentDate.getText().toString().equals("null") ? "" : nextInstallmentDate.getText().toString();
        String nIns = String.valueOf(installmentCount);
        String nInsValue = String.valueOf(installmentValue);
        String lFees = String.valueOf(lateFeesValue);
        String pValue = String.valueOf(payableValue);
        String iFrom = String.valueOf(installmentFrom);
        String iTo = String.valueOf(installmentTo);
        String nITo = String.valueOf(nextInstallmentTo);

        String bId = branchId;
        String payModeId = String.valueOf(selectedPaymentMode);

        // These locals shadow the bankId field. The mode 2 check below reads this.bankId and
        // this.paymentTypeId, the numeric fields, not the strings.
        String bankId = String.valueOf(this.bankId);
        String payTypeId = String.valueOf(this.paymentTypeId);
        String refNumber = this.referenceNumber.getText().toString();
        String refDate = this.referenceDate.getText().toString();
        String empId = SessionHelper.getLoginId(DD_RD_Collection.this);
        String mId = memberId;
        String sId = savingId;
        String pCode = policyCode;
        String rem = remark.getText().toString();

        Log.d("parameters", iFrom + "\n" + iTo + "\n" + nITo + "\n" + savingId);

        // Mode 1 sends zeros for bank, payment type, reference number and saving id, and an empty
        // reference date, so those server parameters are never blank.
        if (payModeId.equals("1")) {
            bankId = "0";
            payTypeId = "0";
            refNumber = "0";
            try {
                refDate = URLEncoder.encode("", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sId = "0";
        } else if (payModeId.equals("2")) {
            sId = "0";
            if (this.bankId == 0 || this.paymentTypeId == 0 || refDate.toLowerCase().equals("select") || refNumber.isEmpty()) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(DD_RD_Collection.this, "Please Complete All Fields.", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (payModeId.equals("3")) {
            // Mode 3 is refused when accountBalance is below payableValue. It is the only mode
            // that passes savingId through and does not replace it with "0".
            if (accountBalance < payableValue) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(DD_RD_Collection.this, "Not Enough Balance in your Account.", Toast.LENGTH_SHORT).show();
                return;
            }
            bankId = "0";
            payTypeId = "0";
            refNumber = "0";
            try {
                refDate = URLEncoder.encode("", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Any other mode id, which cannot come from the three branches above, stops the save
            // here.
            Toast.makeText(DD_RD_Collection.this, "Please Select a Payment Mode.", Toast.LENGTH_SHORT).show();
            progressLayout.setVisibility(View.GONE);
            return;
        }

        // Arguments are passed by position into twenty-three String parameters, so their order
        // must match submitInstallment's parameter list exactly.
        submitInstallment(pId, pType, rDate, iDate, nInstallment, nIns, nInsValue, lFees, pValue, iFrom, iTo, nITo, bId, payModeId, bankId, payTypeId, refNumber, refDate, empId, mId, sId, pCode, rem);
    }

    /**
     * Requests late fees for the entered installment count and receive date. The response object
     * is given the count, policy id and plan type so that it can carry on the flow.
     */
    public void showDetails(View view) {

        // The overlay is shown and immediately set invisible, so the net effect is invisible.
        // ProgressHelper's spinner is the indicator while this request runs.
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        String iCount = installmentCountInput.getText().toString();
        // Only emptiness is checked here. Non-numeric text is sent to the server unchanged.
        if (!iCount.isEmpty()) {
            ProgressHelper.show(activityRef);
            String pId = policyId;
            String rDate = receiveDate.getText().toString();
            String pType = planTypeId;
            String url = "http://collections.example/android.asmx/GetLateFeesDetail?id=" + pId + "&ReceiveDate=" + rDate + "&NoOfInstallment=" + iCount + "&PolicyTypeId=" + pType;

            // The late-fees response and error handling live in these listener classes, which
            // receive this activity.
            DDRDCollectionRequest2 ddrdCollectionRequest2 = new DDRDCollectionRequest2(this, url
                    , new DdRdLateFeesResponse(this, iCount, pId, pType), new DDRDCollectionErrorListener(this));
            ddrdCollectionRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(ddrdCollectionRequest2);
        } else {
            Toast.makeText(DD_RD_Collection.this, "Enter No. of Installment.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one save request with every value in the query string. On success it downloads the
     * receipt, or asks for storage permission first.
     */
    public final void submitInstallment(String policyId, String policyTypeId, String rDate, String iDate, String nDate, String installmentCount, String installmentAmt, String lateFees, String payableAmt, String installmentFrom, String installmentTo, String nextTo, String branchId, String payModeId, String bankId, String payTypeId, String checkNo, String checkDate, String empId, String mId, String savingId, String policyCode, String remark) {

        // typed text must not break or extend the query string
        try {
            checkNo = URLEncoder.encode(checkNo, "UTF-8");
            remark = URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only checkNo and remark are URL-encoded above. The other values, including the date
        // texts, go into the query string as they are.
        String URL = "http://collections.example/android.asmx/SaveEmployeePolicyInstallment?PolicyId=" + policyId + "&PlanTypeId=" + policyTypeId + "&ReceiveDate=" + rDate + "&InsatallationDate=" + iDate + "&NextInstallationDate=" + nDate + "&NoOfInstallment=" + installmentCount + "&InstallationAmount=" + installmentAmt + "&LateFeesAmount=" + lateFees + "&PayableAmount=" + payableAmt + "&InstallmentFrom=" + installmentFrom + "&InstallmentTo=" + installmentTo + "&NextInstallmentTo=" + nextTo + "&BranchId=" + branchId + "&PayModeid=" + payModeId + "&BankId=" + bankId + "&PaymentTYpeId=" + payTypeId + "&ReferenceNo=" + checkNo + "&ReferenceDate=" + checkDate + "&EmployeeId=" + empId + "&MemberId=" + mId + "&SavingId=" + savingId + "&PolicyCOde=" + policyCode + "&Remark=" + remark;

        Log.d("url", URL);

        Request apiRequest = new StringRequest(0, URL
                , new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String result = (String) response;
                Log.d("Submit Response", result);
                progressLayout.setVisibility(View.GONE);

                if (result.contains("Authantication Failed")) {
                    handleAuthFailure(DD_RD_Collection.this);
                } else {
                    try {
                        JSONArray jsonArray = null;
                        JSONObject jsonObject = new JSONObject(result);

                        // An empty JSON object prints as "{}", which has length 2. So only a reply
                        // with at least one key is read for a Table, and "{}" takes the error
                        // branch back to Main2Activity.
                        if (jsonObject.toString().length() > 2) {
                            jsonArray = jsonObject.getJSONArray("Table");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String msg = object.optString("Column2");
                                // The receipt number is kept in a field so that
                                // onRequestPermissionsResult can retry the download after the
                                // permission dialog.
                                receiptNumber = object.optString("Column4");

                                // The download starts right away only if read storage permission
                                // is already granted. Otherwise requestStoragePermission runs, and
                                // the download is retried when permission is granted.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(ownerActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    downloadReceipt(receiptNumber);
                                } else {
                                    requestStoragePermission(DD_RD_Collection.this);
                                }


                                Toast.makeText(DD_RD_Collection.this, msg, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // After this toast the screen is replaced by Main2Activity, so the
                            // form input is lost.
                            Toast.makeText(DD_RD_Collection.this, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DD_RD_Collection.this, Main2Activity.class));
                            finish();
                        }
                    } catch (JSONException e) {
                        progressLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                showNetworkError(DD_RD_Collection.this, error);
            }
        }) {

            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(ownerActivity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(ownerActivity)));
                params.put("LoginId", SessionHelper.getLoginId(ownerActivity));
                return params;
            }
        };
        // Zero retries with a 60 second timeout, so Volley never sends the save request a second
        // time by itself.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(DD_RD_Collection.this).addToRequestQueue(apiRequest);
    }

    /**
     * Looks up the PDF file name for a receipt and hands the full file URL to downloadFile, titled
     * with the member code.
     */
    public final void downloadReceipt(String receiptNumber) {
        String URL = "http://collections.example/android.asmx/GetPolicyInstallmentReceipt?ReceiptNo=" + receiptNumber;

        Log.d("Url", URL);

        Request apiRequest = new StringRequest(0, URL
                , new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String result = (String) response;
                Log.d("Policy Response", result);
                ProgressHelper.hide(activityRef);
                String pdfUrl;
                try {
                    JSONArray jsonArray = null;
                    JSONObject jsonObject = new JSONObject(result);
                    jsonArray = jsonObject.getJSONArray("Table");
                    // Only the first row is read. An empty Table makes getJSONObject(0) throw, and
                    // that exception is caught and printed without further action.
                    JSONObject object = jsonArray.getJSONObject(0);
                    pdfUrl = "http://collections.example/TempPdf/" + object.optString("Column1");
                    Log.d("Slip", pdfUrl);
                    // The download title is the member code view's current text plus ".pdf".
                    String title = memberCode.getText().toString();
                    downloadFile(pdfUrl, title + ".pdf");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // This error path shows its own toast, not the showNetworkError message, and it
                // hides the overlay but not the ProgressHelper spinner.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(DD_RD_Collection.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(ownerActivity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(ownerActivity)));
                params.put("LoginId", SessionHelper.getLoginId(ownerActivity));
                return params;
            }
        };
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(DD_RD_Collection.this).addToRequestQueue(apiRequest);
    }

    /**
     * Static so that every error listener in this class can share it. It hides the progress
     * overlay and shows one toast whose text is picked by the Volley error subclass.
     */
    public static void showNetworkError(DD_RD_Collection ddRdCollection, VolleyError error) {
        ddRdCollection.progressLayout.setVisibility(View.GONE);
        String exception = "";
        // The instanceof checks run in order. An error matching none of them leaves exception
        // empty, so the toast reads just "Network Error".
        if (error instanceof NetworkError) {
            exception = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            exception = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof com.android.volley.AuthFailureError) {
            exception = "Cannot connect to Internet...Please check your connection!";

        } else if (error instanceof ParseError) {
            exception = "Parsing error! Please try again after some time!!";

        } else if (error instanceof TimeoutError) {
            exception = "Connection TimeOut! Please check your internet connection.";
        }
        // The detail text is appended directly after "Network Error" with no separator.
        Toast.makeText(ddRdCollection.ownerActivity, "Network Error" + exception, Toast.LENGTH_SHORT).show();

    }

    /**
     * Asks for read storage permission with request code 1, which onRequestPermissionsResult
     * matches.
     */
    public static void requestStoragePermission(DD_RD_Collection ddRdCollection) {
        // When Android says a rationale should be shown, the user first gets a dialog whose OK and
        // cancel handlers are separate listener classes. Otherwise the system prompt opens at
        // once.
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(ddRdCollection.activityRef, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ddRdCollection);
            builder.setTitle("Permission Required");
            builder.setMessage("Permission Required");
            builder.setPositiveButton("ok", new DialogStoragePermissionListener(ddRdCollection)).setNegativeButton("cancel", new DialogDismissListener()).create().show();
        } else {
            // The request code 1 must stay equal to the code checked in
            // onRequestPermissionsResult.
            androidx.core.app.ActivityCompat.requestPermissions(ddRdCollection, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Used when a response contains the authentication failure text. It tells the user, clears the
     * stored session and replaces this screen with the employee login screen.
     */
    public static void handleAuthFailure(DD_RD_Collection ddRdCollection) {

        Toast.makeText(ddRdCollection.ownerActivity, "Authorisation failed...Login Again", Toast.LENGTH_SHORT).show();
        // The session is cleared before the login screen starts, so the next requests cannot reuse
        // the rejected credentials.
        SessionHelper.clearSession(ddRdCollection.ownerActivity);
        ddRdCollection.startActivity(new Intent(ddRdCollection.ownerActivity, EmployeeLoginNewActivity.class));
        ddRdCollection.finish();
    }

    /**
     * Back always replaces this screen with Main2Activity instead of returning to whatever opened
     * it.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(DD_RD_Collection.this, Main2Activity.class));
        finish();
    }

    /**
     * Handles only request code 1. A granted result retries the receipt download with the receipt
     * number stored by submitInstallment.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which Android can deliver when the request is
            // interrupted, is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(DD_RD_Collection.this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
                downloadReceipt(receiptNumber);
            } else {
                Toast.makeText(DD_RD_Collection.this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                Toast.makeText(ownerActivity, "with out permission grant you cannot download receipt", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes the receiver registered in onCreate so the destroyed activity no longer gets
     * download broadcasts.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Runs on every return to the foreground. After the receiver has opened a downloaded receipt,
     * coming back from the viewer leaves this screen for Main2Activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The flag is 0 on the first resume after onCreate, so the screen stays open until a
        // receipt has been opened.
        if (downloadOpened == 1) {
            startActivity(new Intent(DD_RD_Collection.this, Main2Activity.class));
            finish();
        }
    }
}
