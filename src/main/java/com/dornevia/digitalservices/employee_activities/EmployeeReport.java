/*
 * Lets an employee choose a policy type and a date, then sends a Volley request for a report list.
 * It can also download a file with DownloadManager and open it with a viewer once the download
 * finishes. The click handlers, the date listener and the submit check share the selectedDate and
 * policyType fields. downloadFile and the completion receiver are linked through downloadId.
 * onCreate must run first, because it sets context, activity and calendar and registers the
 * receiver that onDestroy unregisters.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.DefaultRetryPolicy;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.employee.network.DDReportClickListener;
import app.employee.network.DismissDialogListener;
import app.employee.network.EmployeeReportLoanClickListener;
import app.employee.network.EmployeeReportNetworkErrorListener;
import app.employee.network.EmployeeReportRdClickListener;
import app.employee.network.EmployeeReportReceiptResponseListener;
import app.employee.network.EmployeeReportRequest;
import app.employee.network.ReadStoragePermissionClickListener;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;
import session.SessionHelper;

import androidx.core.app.ActivityCompat;
import util.ProgressHelper;
import util.VolleySingleton;

import java.io.File;
import java.util.Calendar;

public class EmployeeReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and used wherever a Context is needed, so it is null before
     * onCreate.
     */
    public EmployeeReport context;
    public Toolbar toolbar;
    public TextView policyView,dateView;
    public Button submitButton;
    public Calendar calendar;

    /**
     * The string "null" marks that no date has been picked yet. After a pick it holds the request
     * format year-month-day, such as "<year>-03-07".
     */
    public String selectedDate = "null";
    /**
     * "0" means no policy has been chosen. The submit handler refuses to send until another object
     * sets this public field to something else.
     */
    public String policyType = "0";

    public Dialog policyDialog;

    /**
     * Id of the most recent enqueued download. Each downloadFile call overwrites it, so the
     * receiver reacts only to the latest download.
     */
    public long downloadId;
    private BroadcastReceiver downloadReceiver;
    public Uri downloadUri;
    public String fileName;

    /**
     * Set to 1 by the receiver once a download has succeeded. onResume then leaves this screen.
     */
    public int shouldOpenOnResume = 0;

    public EmployeeReport activity;

    /**
     * Reads context.activity, so it is only usable after onCreate has run. If the system says a
     * rationale should be shown, it shows a dialog first. Otherwise it requests the permission
     * directly with request code 1, which onRequestPermissionsResult checks for.
     */
    public static void checkStoragePermission(EmployeeReport context) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(context.activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Permission Required")
                    .setMessage("Permission Required")
                    .setPositiveButton("ok", new ReadStoragePermissionClickListener( context))
                    .setNegativeButton("cancel", new DismissDialogListener())
                    .create()
                    .show();


        } else {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
            // app-defined int constant. The callback method gets the
            // result of the request.
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view, and the same handler is registered on all
        // three views in onCreate.
        switch (view.getId()) {
            case R.id.empReport_choosePolicy:
                // A new dialog is built on every click, so policyDialog always refers to the
                // latest one.
                policyDialog = new Dialog(context);
                policyDialog.setContentView(R.layout.content_employee_report);
                TextView ddTxt =  policyDialog.findViewById(R.id.epr_dd);
                TextView rdTxt = policyDialog.findViewById(R.id.epr_rd);
                TextView loanTxt = policyDialog.findViewById(R.id.epr_loan);
                policyDialog.show();
                ddTxt.setOnClickListener(new DDReportClickListener(this));

                rdTxt.setOnClickListener(new EmployeeReportRdClickListener(this));

                loanTxt.setOnClickListener(new EmployeeReportLoanClickListener(this));
                break;
            case R.id.empReport_chooseDate:
                // calendar is set only once in onCreate and never updated, so the picker always
                // opens on the day the screen was created, not on the last chosen date.
                DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener
                        ,calendar.get(Calendar.YEAR)
                        ,calendar.get(Calendar.MONTH)
                        ,calendar.get(Calendar.DATE));
                dialog.show();
                break;
            case R.id.empReport_submitBtn:

                // The policy is checked before the date, so with neither chosen only "Select
                // Policy" appears. The request is sent only when both are set.
                if (!policyType.equals("0")){
                    if (!selectedDate.equals("null")){
                        // The progress indicator is shown before queueing, and nothing in this
                        // method hides it.
                        ProgressHelper.show(activity);
                        // Query parameters are concatenated as plain text. selectedDate is sent in
                        // year-month-day form, while dateView shows day-month-year.
                        EmployeeReportRequest request = new EmployeeReportRequest(context,
                                "http://finance-portal.example/android.asmx/GetMobileRdList?EmployeeId="+SessionHelper.getEmployeeId(context)+"&date="+selectedDate+"&PolicyType="+policyType,
                                new EmployeeReportReceiptResponseListener(this),
                                new EmployeeReportNetworkErrorListener(this)
                        );
                        // 30000 ms timeout, one retry, default backoff multiplier.
                        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleySingleton.getInstance(this).addToRequestQueue(request);
                    }
                    else {
                        Toast.makeText(context, "Choose Date", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context, "Select Policy", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Converts the picker's values into the two date strings. The month argument is zero-based, so
     * one is added before zero-padding.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String monthS,dateS;

            // Example: month=2 and dayOfMonth=7 give monthS "03" and dateS "07".
            if ((month + 1) < 10){
                monthS = "0"+(month+1);
            }
            else {
                monthS = String.valueOf(month+1);
            }

            if (dayOfMonth<10){
                dateS = "0"+dayOfMonth;
            }
            else {
                dateS = String.valueOf(dayOfMonth);
            }

            // Shown as "07-03-<year>" while selectedDate becomes "<year>-03-07". Only selectedDate
            // is validated and sent.
            String date =  dateS + "-" + monthS + "-" + year;
            dateView.setText(date);

            selectedDate = year+"-"+monthS+"-"+dateS;
        }
    };

    /**
     * fileName is used only as the notification title. The file is always saved as "BankFile.pdf"
     * in the app's external Downloads directory.
     */
    public void downloadFile(String url, String fileName) {
        Toast.makeText(context, "File Download Start Automatically", Toast.LENGTH_SHORT).show();
        downloadUri = Uri.parse(url);
        DownloadManager downloadManager;
        DownloadManager.Request request;
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        request = new DownloadManager.Request(downloadUri);

        request.setTitle(fileName);
        request.setDescription("File Download");
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "BankFile.pdf");

        // enqueue returns the id that the completion receiver compares against.
        downloadId = downloadManager.enqueue(request);

        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadUri.toString());
        String mimeType = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }
        request.setMimeType(mimeType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_report);

        context = this;
        activity = this;

        toolbar = findViewById(R.id.empReport_Toolbar);
        toolbar.setTitle("Employee Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        calendar = Calendar.getInstance();

        policyView = findViewById(R.id.empReport_choosePolicy);
        dateView = findViewById(R.id.empReport_chooseDate);
        submitButton = findViewById(R.id.empReport_submitBtn);

        policyView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so completions are handled for the whole
        // life of the activity, including while it is paused.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Falls back to -1 when the extra is missing. Broadcasts for other downloads are
                // ignored by the comparison below.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == EmployeeReport.this.downloadId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(EmployeeReport.this.downloadId);
                    DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor = manager.query(query);
                    /**
                     * Check the status of the download.  If it is complete, then launch
                     * the Intent to show the download.
                     */
                    int status = 1000;
                    // If the cursor has no row, status keeps its initial value, which is not
                    // STATUS_SUCCESSFUL, so the "Not" toast is shown.
                    if (cursor.moveToFirst()) {
                        int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        status = cursor.getInt(statusIndex);
                    }
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, "Opening File", Toast.LENGTH_SHORT).show();
                        long id = EmployeeReport.this.downloadId;
                        // Once the viewer covers this screen and the user comes back, onResume
                        // sees the flag and moves on to Main2Activity.
                        shouldOpenOnResume = 1;
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Query query1 = new DownloadManager.Query();
                        query1.setFilterById(id);
                        // A second query reads the local URI and media type along with the status,
                        // because the first cursor was only read for the status column.
                        Cursor c = dm.query(query1);
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

                            String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String mimeType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

                            int status1 = c.getInt(columnIndex);

                            // Nothing is opened when the local URI column is null, even on
                            // success.
                            if (status1 == DownloadManager.STATUS_SUCCESSFUL && filePath != null) {
                                Uri uri = Uri.parse(filePath);

                                shouldOpenOnResume = 1;
                                if (uri != null) {
                                    // file:// URIs are shared through the FileProvider
                                    if ("file".equals(uri.getScheme())) {
                                        File file = new File(uri.getPath());
                                        // FileProvider.getUriForFile throws
                                        // IllegalArgumentException if the file is not under a path
                                        // configured for this authority.
                                        uri = FileProvider.getUriForFile(activity, "com.dornevia.advannenidhi.fileprovider", file);
                                    }
                                    Intent fileIntent = new Intent(Intent.ACTION_VIEW);
                                    fileIntent.setDataAndType(uri, mimeType);
                                    // Without this grant, the viewing app could not read the
                                    // content URI produced above.
                                    fileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        context.startActivity(fileIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(
                                                context,
                                                context.getString(R.string.unable_to_open_file),
                                                Toast.LENGTH_LONG
                                        ).show();
                                    }

                                }

                            }
                        }
                        c.close();
                    } else {
                        // Covers any status other than successful, such as failed, or a missing
                        // row.
                        Toast.makeText(context, "Not", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The local receiver is kept in downloadReceiver so that onDestroy can unregister exactly
        // this instance.
        registerReceiver(receiver, filter);
        downloadReceiver = receiver;


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used by checkStoragePermission. Other codes are ignored.
        if (requestCode==1) {
            Toast toast;
            // An empty grantResults, which happens when the request is interrupted, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toast = Toast.makeText(this, "Permission GRANTED", Toast.LENGTH_SHORT);
            } else {
                // On denial two toasts appear: this one and the explanation shown at the end.
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                toast = Toast.makeText(context , "with out permission grant you cannot download receipt", Toast.LENGTH_SHORT);
            }
            toast.show();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button. The superclass result is still
        // returned afterwards.
        if (id==android.R.id.home){
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. Leaving it out would leak the receiver when the
        // activity is destroyed.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish closes this screen right after starting Main2Activity, so the flag never needs to
        // be cleared.
        if (shouldOpenOnResume == 1) {
            startActivity(new Intent(this, Main2Activity.class));
            finish();
        }
    }

}
