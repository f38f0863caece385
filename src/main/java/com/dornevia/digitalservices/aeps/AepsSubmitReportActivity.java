/*
 * Shows the outcome of an AEPS transaction from a JSON string in the "data" extra, and sends a
 * report of it to a server. onCreate fills the labels from top-level JSON fields and intent
 * extras. It then calls sendReportRequest, which builds an encoded GET URL and queues it with
 * Volley. The print button re-reads the same JSON and extras to build HTML table rows for the
 * Print screen. If the nested "details"/"data" object or one of its keys is missing, the report is
 * skipped, but labels already set stay filled.
 */
package com.dornevia.digitalservices.aeps;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.agrawalsuneet.dotsloader.loaders.LightsLoader;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.constant.Print;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Objects;

import app.aeps.approval.ErrorLogListener;
import app.aeps.approval.SubmitReportResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AepsSubmitReportActivity extends AppCompatActivity {
    public RelativeLayout contentLayout;
    public TextView titleText,transactionIdText,bankTxnIdText,transactionTypeText,bankNameText,amountText,balanceText,
            statusText;
    public Button printButton;
    public LightsLoader loader;
    public MaterialDialog reportData;
    /**
     * Set by sendReportRequest. It stays null if URI construction fails, and String.valueOf then
     * turns it into the text "null".
     */
    public URI reportUri = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_submit_report);

        Toolbar toolbar = findViewById(R.id.aeps_device_setting_toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleText=findViewById(com.karumi.dexter.R.id.title);
        transactionIdText=findViewById(R.id.ti);
        bankTxnIdText=findViewById(R.id.bti);
        transactionTypeText=findViewById(R.id.tt);
        bankNameText=findViewById(R.id.bn);
        amountText=findViewById(R.id.wa);
        balanceText=findViewById(R.id.ab);
        statusText=findViewById(R.id.status);
        loader=findViewById(R.id.lightsloader);
        contentLayout=findViewById(R.id.relative);
        printButton=findViewById(R.id.print);

        String balPref = getIntent().getStringExtra("data");
        // Copies the raw "data" extra into the BANK preferences file. apply writes to disk
        // asynchronously without blocking onCreate.
        SharedPreferences shrdBal = getSharedPreferences("BANK",MODE_PRIVATE);
        SharedPreferences.Editor shrEdite = shrdBal.edit();
        shrEdite.putString("", balPref);
        shrEdite.apply();

        String balanceString = getIntent().getStringExtra("data");
        // The loader is hidden before any request is made and is not shown again in this class.
        loader.setVisibility(View.GONE);

        Log.d("Data Balance String",balanceString);
        try {
            JSONObject jsonObject = new JSONObject(balanceString);
            Log.d("Data of Balance Enquiry",jsonObject.toString());

            titleText.setText(getIntent().getStringExtra("type"));
            // optString returns an empty string for a missing key, so missing top-level fields
            // leave blank labels instead of throwing.
            transactionIdText.setText(jsonObject.optString("TransactionId"));
            bankTxnIdText.setText(jsonObject.optString("banktrid"));
            transactionTypeText.setText(getIntent().getStringExtra("type"));
            bankNameText.setText(getIntent().getStringExtra("bankname"));
            amountText.setText(jsonObject.optString("transactionAmount"));
            balanceText.setText("Rs. "+jsonObject.optString("balanceAmount"));
            statusText.setText(jsonObject.optString("transactionStatus"));
            // Unlike the labels, the bank RRN, merchant transaction id and fingerprint transaction
            // id come through getJSONObject/getString, which throw when missing. The catch below
            // then skips the report entirely. The "tt" extra is sent as the transaction type,
            // while "type" is the displayed title.
            sendReportRequest(getIntent().getStringExtra("bankname"), jsonObject.getJSONObject("details").getJSONObject("data").getString("bankRRN"),
                    getIntent().getStringExtra("tt"), jsonObject.optString("balanceAmount"),
                    jsonObject.getJSONObject("details").getJSONObject("data").getString("merchantTxnId"), getIntent().getStringExtra("iino"),
                    jsonObject.optString("transactionAmount"), jsonObject.optString("transactionStatus"),
                    getIntent().getStringExtra("aadhar"), jsonObject.getJSONObject("details").getJSONObject("data").getString("fpTransactionId"),
                    getIntent().getStringExtra("device"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each click re-parses the extra. The amounts and status come from details.data, not from
        // the top-level fields shown in the labels, so the two can differ. A missing key aborts
        // the print with only a logged stack trace.
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject=new JSONObject(getIntent().getStringExtra("data"));
                    Intent intent=new Intent(AepsSubmitReportActivity.this, Print.class);
                    intent.putExtra("data","<tr><td>Agent Id</td><td>9000000000</td></tr>" +
                            "<tr><td>Transaction Id </td><td>"+jsonObject.
                            getJSONObject("details").getJSONObject("data").
                            getString("fpTransactionId")+"</td></tr>"+
                            "<tr><td>Bank Transaction id </td><td>"+jsonObject.
                            getJSONObject("details").getJSONObject("data").
                            getString("merchantTxnId")+"</td></tr>"+
                            "<tr><td>Mobile Number</td><td>"+getIntent().getStringExtra("mobile")+"</td></tr>"+
                            "<tr><td>Aadhar Number </td><td>"+getIntent().getStringExtra("aadhar")+"</td></tr>"+
                            "<tr><td>Bank Name </td><td>"+getIntent().getStringExtra("bankname")+"</td></tr>"+
                            "<tr><td>Transaction Type </td><td>"+getIntent().getStringExtra("type")+"</td></tr>"+
                            "<tr><td>Transaction Amount </td><td>&#8377; "+jsonObject.
                            getJSONObject("details").getJSONObject("data").
                            getString("transactionAmount")+"</td></tr>"+
                            "<tr><td>Balance Amount </td><td>&#8377; "+jsonObject.
                            getJSONObject("details").getJSONObject("data").
                            getString("balanceAmount")+"</td></tr>"+
                            "<tr><td>Status </td><td>"+jsonObject.
                            getJSONObject("details").getJSONObject("data").
                            getString("transactionStatus")+"</td></tr>");
                    intent.putExtra("title",getIntent().getStringExtra("type"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call creates a new RequestQueue. Every value passes through encodeParam, so a null
     * extra is sent as the text "null" rather than being omitted.
     */
    public final void sendReportRequest(String bankName, String bankRRN, String transactionType, String balanceAmount,
                                   String merchantTxnId, String iino, String amount, String txnStatus,
                                   String aadhar, String fpTxnId, String devicename) {

        String requestUrl = "http://api.example/android.asmx/api/AepsGenerateReport.aspx?" +
                "memberid=9000000000" +
                "&pin=YOUR_PIN" +"&bankname="+encodeParam(bankName)+"&bankid="+encodeParam(bankRRN)+
                "&TransactionType="+encodeParam(transactionType)+"&balanceamt="+encodeParam(balanceAmount)+
                "&MerchantTxnID="+encodeParam(merchantTxnId)+"&auno="+encodeParam(iino)+"&TxnAmount="+encodeParam(amount)+
                "&TxnStatus="+encodeParam(txnStatus)+"&Aadhar="+encodeParam(aadhar)+"&fptxnID="+encodeParam(fpTxnId)+
                "&devicename="+encodeParam(devicename);

        try {
            // encodeParam already turns spaces into %20, so this replace only affects unencoded
            // parts of the string.
            reportUri = new URI(requestUrl.replace( " ", "%20" ));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Log only the path, the query carries the pin and the Aadhaar number
        Log.d("url_response",String.valueOf(reportUri == null ? null : reportUri.getPath()));
        RequestQueue reportRequestQueue = Volley.newRequestQueue(this);
        // Method 0 is Volley's GET. The response goes to SubmitReportResponseListener with this
        // activity, and errors go to ErrorLogListener.
        Request reportSubmitRequest = new StringRequest(0,String.valueOf(reportUri),
                new SubmitReportResponseListener(this), new ErrorLogListener());
        // The arguments are an initial timeout of 12000 ms, a maximum of 2500 retries, and
        // Volley's default backoff multiplier.
        reportSubmitRequest.setRetryPolicy(new DefaultRetryPolicy(12000, 2500, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        reportRequestQueue.add(reportSubmitRequest);
    }

    /**
     * URLEncoder produces form encoding, so "State Bank" becomes "State+Bank", and the replace
     * turns it into "State%20Bank". A literal plus was already encoded as %2B, so it is
     * unaffected. UTF-8 is always supported, so the checked exception is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
