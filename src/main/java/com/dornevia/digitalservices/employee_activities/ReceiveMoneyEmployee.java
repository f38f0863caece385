/*
 * Runs an employee "Deposit Money" screen that looks up a saving account, confirms a deposit and
 * then downloads and opens a receipt PDF. The fetch button validates the account number and sends
 * a Volley request whose listener objects receive this activity, while the deposit button gates on
 * fetchStatus, the amount and the remark before showing a confirmation dialog. Receipt retrieval
 * runs through checkStoragePermission, onRequestPermissionsResult, requestReceipt and
 * startDownload, and a broadcast receiver registered in onCreate opens the file once the
 * DownloadManager job with the stored downloadId completes. The receiver must be unregistered in
 * onDestroy, and downloadId is the only link between an enqueued download and its completion
 * broadcast.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.employee.network.ReceiveMoneyConfirmListener;
import app.employee.network.ReceiveMoneyErrorListener;
import app.employee.network.ReceiveMoneyStoragePermissionListener;
import app.employee.network.DismissDialogClickListener;
import app.employee.network.MemberLookupResponseListener;
import app.employee.network.NoOpClickListener;
import app.employee.network.SavingAccountDetailsRequest;

import util.ProgressHelper;
import util.VolleySingleton;

public class ReceiveMoneyEmployee extends AppCompatActivity {

    //Variables
    public ReceiveMoneyEmployee activity, loadingContext;

    /**
     * Gate for the deposit button: while it is 0 the deposit flow stops with an error snackbar
     * instead of opening the confirmation dialog.
     */
    public int fetchStatus = 0;
    /**
     * Read when the confirmation text is built, so with no name stored yet the dialog reads
     * "Deposit Money to " followed by a space.
     */
    public String memberName = " ";
    public String accountNumber;
    /**
     * Receipt number that onRequestPermissionsResult passes to requestReceipt after a grant, so it
     * has to be set before the permission request is made.
     */
    public String pendingReceiptNo;
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver ignores every broadcast
     * whose download id differs from it, so only the latest enqueued download is opened.
     */
    public long downloadId;
    public Uri downloadUri;
    /**
     * Held in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver downloadReceiver;
    //Widget
    public Toolbar toolbar;
    public EditText accountNumberField, memberNameField, amountField, remarkField;
    public Button fetchButton, depositButton;
    public LinearLayout fetchDetailsLayout;

    /**
     * Takes the activity as a parameter so it can be called on any instance. It hides the soft
     * keyboard if a view has focus, dismisses the progress dialog and then shows a long snackbar
     * on the content root.
     */
    public static void showSnackbar(ReceiveMoneyEmployee activity, String message) {
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        //Close Progress Dialog
        ProgressHelper.dismiss(activity.loadingContext);
        //Showing error message
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        // The OK action uses a listener that does nothing, so tapping it only dismisses the
        // snackbar.
        snackbar.setAction("OK", new NoOpClickListener());
        snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_employee);

        activity = ReceiveMoneyEmployee.this;
        loadingContext = ReceiveMoneyEmployee.this;

        toolbar = findViewById(R.id.receiveMoney_toolbar);
        accountNumberField = findViewById(R.id.receiveMoney_saNumber);
        fetchButton = findViewById(R.id.receiveMoney_fetch);
        depositButton = findViewById(R.id.receiveMoney_deposit);

        memberNameField = findViewById(R.id.receiveMoney_memberName);
        amountField = findViewById(R.id.receiveMoney_amount);
        remarkField = findViewById(R.id.receiveMoney_remark);
        fetchDetailsLayout = findViewById(R.id.linear_fetchDetails);
        // Kept hidden at start and hidden again whenever the account number changes, so member
        // details appear only after a fetch.
        fetchDetailsLayout.setVisibility(View.GONE);

        // Set the toolbar to replace the action bar.
        toolbar.setTitle("Deposit Money");
        setSupportActionBar(toolbar);

        // Throws if no support action bar was set, which the preceding setSupportActionBar call
        // prevents; the up arrow is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountNumber = accountNumberField.getText().toString();
                // Only empty input is rejected here; any non-empty text, including spaces, is sent
                // to the lookup.
                if (accountNumber.length() != 0) {
                    getAccountDetails();
                } else {
                    showSnackbar(activity, "Saving Account Number Required..!");
                }
            }
        });

        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reject amounts with a leading zero
                if (charSequence.toString().startsWith("0")) {
                    // Clears the whole field, so typing "0" or pasting "05" leaves it empty and an
                    // amount can never begin with zero.
                    amountField.getText().clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        depositButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: fetched details, then a
                // non-blank amount, then a non-blank remark.
                if (fetchStatus == 0) {
                    showSnackbar(activity, "Error in fetching Member Details...try after some time");
                } else if (amountField.getText().toString().trim().length() == 0) {
                    showSnackbar(activity, "Enter Amount");
                } else if (remarkField.getText().toString().trim().isEmpty()) {
                    showSnackbar(activity, "Remark Required");
                } else {

                    final String msg = "Deposit Money to " + memberName;
                    ProgressHelper.dismiss(loadingContext);
                    AlertDialog.Builder alertdialogbox = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    alertdialogbox.setMessage(msg).setTitle(com.karumi.dexter.R.string.app_name).setIcon(R.drawable.ic_check_24dp);
                    // The positive button hands this activity to the confirm listener; the
                    // negative button has no listener, so it just closes the dialog and keeps the
                    // entered values.
                    alertdialogbox.setPositiveButton("OK", new ReceiveMoneyConfirmListener(ReceiveMoneyEmployee.this))
                            .setNegativeButton("No ! I want to update", null);

                    alertdialogbox.create();
                    // The dialog cannot be dismissed by back or outside taps, so the user must
                    // pick one of the two buttons.
                    alertdialogbox.setCancelable(false);
                    alertdialogbox.show();
                }

            }
        });

        accountNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the account number hides the displayed member details, so they never
                // stay on screen beside a different number.
                fetchDetailsLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Keeps the keyboard closed when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        IntentFilter intenti = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered for every download-complete broadcast in the system; filtering by downloadId
        // happens inside onReceive.
        registerReceiver(downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // check status of the download
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // An id of -1 from a broadcast without the extra fails this check unless
                // downloadId itself is -1.
                if (referenceId != downloadId) {
                    return;
                }
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Cursor c = dm.query(query);
                int status;
                // A download that no longer has a row in DownloadManager is treated as
                // ERROR_UNKNOWN and ends in the "Not" toast.
                if (c.moveToFirst())
                    status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                else
                    status = DownloadManager.ERROR_UNKNOWN;

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Toast.makeText(context, "Opening File", Toast.LENGTH_SHORT).show();

                    // A second query reads the local URI and MIME type of the same download, and
                    // its cursor is closed once the file has been handed off or skipped.
                    long downloadId = ReceiveMoneyEmployee.this.downloadId;
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Query query2 = new DownloadManager.Query();
                    query2.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query2);
                    if (cursor.moveToFirst()) {
                        int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String downloadMimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                        // Both success and a non-null local path are needed before a URI can be
                        // parsed and shown.
                        if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {

                            Uri uri = Uri.parse(downloadLocalUri);
                            if (uri != null) {
                                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                                    File file = new File(uri.getPath());
                                    uri = FileProvider.getUriForFile(loadingContext, "com.dornevia.advannenidhi.fileprovider", file);
                                }

                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                intent1.setDataAndType(uri, downloadMimeType);
                                // Grants the receiving app temporary read access to the content
                                // URI; if no app handles the MIME type, the catch shows a toast
                                // instead of crashing.
                                intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    context.startActivity(intent1);
                                } catch (ActivityNotFoundException activityException) {
                                    Toast.makeText(context, context.getString(R.string.unable_to_open_file), Toast.LENGTH_LONG).show();
                                }

                            }
                        }

                    }
                    cursor.close();

                } else {
                    // Shown for any status other than successful, including failed, paused or a
                    // missing row.
                    Toast.makeText(context, "Not", Toast.LENGTH_SHORT).show();
                }

            }
        }, intenti);

    }

    /**
     * Enqueues the download with the given title and saves the returned id for the completion
     * receiver. The file always goes to the app-specific Downloads directory as BankFile.pdf, so a
     * later receipt is saved under the same name.
     */
    public void startDownload(String url, String memberName) {
        Toast.makeText(activity, "File Download Start Automatically", Toast.LENGTH_SHORT).show();
        downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle(memberName);
        request.setDescription("File Download");
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "BankFile.pdf");

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);

        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString());
        String type = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        request.setMimeType(type);

    }


    /**
     * Shows the progress dialog before queuing the request; the response and error listeners get
     * this activity so they can update its fields and views.
     */
    private void getAccountDetails() {

        //Show Progress Dialog
        ProgressHelper.show(loadingContext);
        String url = "https://api.portal.example/api/Masters/Get_SavingAcDetails";
        Log.d("Url", url);

        //Send Request to Server
        SavingAccountDetailsRequest request = new SavingAccountDetailsRequest(this,
                new MemberLookupResponseListener(this),
                new ReceiveMoneyErrorListener(this));
        // Ten-second timeout with one retry; with the default backoff multiplier of 1 the retry
        // waits 10000 + 10000 × 1 = 20000 ms, so a dead server fails after about 30 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }

    /**
     * Sends a GET (Volley method 0) with the given value as the ReceiptNo query parameter and the
     * session's auth headers. On success the first row's Column1 is appended to the TempPdf base
     * URL and downloaded.
     */
    public void requestReceipt(final String Mobile) {

        String url = "https://portal.example/android.asmx/GetSavingTransactionReceipt?ReceiptNo=" + Mobile;
        Log.d("Url", url);
        StringRequest request = new StringRequest(0, url, new Response.Listener() {
            @Override
            public final void onResponse(Object result) {
                String response = (String) result;
                Log.d("Policy Response", response);

                ProgressHelper.dismiss(loadingContext);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //Response Body

                    JSONArray table = jsonObject.getJSONArray("Table");
                    // Throws JSONException if "Table" is missing or empty; the catch only prints
                    // the trace, so the progress dialog is already closed but no download starts
                    // and nothing is shown to the user.
                    JSONObject obj = table.getJSONObject(0);
                    // optString gives "" when Column1 is absent, which leaves just the TempPdf
                    // base as the download URL.
                    String slip = "https://portal.example/TempPdf/" + obj.optString("Column1");

                    Log.d("Slip", slip);
                    // The title comes from the session's member name, not the memberName field,
                    // with ".pdf" appended; e.g. a session name "Asha" gives the title "Asha.pdf".
                    String memberName = SessionHelper.getMemberName(activity);
                    startDownload(slip, memberName + ".pdf");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                //Handle Error Here
                ProgressHelper.dismiss(loadingContext);
                String errorMessage = "Error : " + error.toString();
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {
            //Attaching headers
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                // Recomputed for each request, so the headers always reflect the current session
                // values.
                Map<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                params.put("LoginId", SessionHelper.getLoginId(activity));
                return params;
            }
        };
        // Allows 60 seconds for receipt generation with one retry; by the same backoff arithmetic
        // the retry gets 120 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Shows a rationale dialog when Android says one is warranted, with the positive action
     * delegated to a listener holding the activity; otherwise it requests READ_EXTERNAL_STORAGE
     * directly with request code 1.
     */
    public static void checkStoragePermission(ReceiveMoneyEmployee activity) {

        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity.loadingContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Permission Required").setMessage("Permission Required")
                    .setPositiveButton("ok", new ReceiveMoneyStoragePermissionListener(activity))
                    .setNegativeButton("cancel", new DismissDialogClickListener())
                    .create().show();
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled, and an empty grantResults array, which a cancelled
        // request produces, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
                // A grant continues straight into the receipt download using pendingReceiptNo.
                requestReceipt(pendingReceiptNo);
            } else {
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                Toast.makeText(activity, "with out permission grant you cannot download receipt", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity and leak it.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow gets the same behaviour as the back button, which finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
