/*
 * Collects a mobile number, an Aadhaar number and a bank from the user, launches an external
 * fingerprint capture activity, and sends the captured biometric data with those inputs as a JSON
 * balance-enquiry request. proceedTransaction validates the fields and starts capture with request
 * code 1, while showBankList starts bank selection with request code 100. onActivityResult routes
 * both results by code, and the bank result is stored in fields that the later capture result
 * reads. On capture, the PID XML is parsed, mapped to JSON and posted through
 * BalanceEnquiryRequest; a successful reply opens AepsSubmitReportActivity, otherwise the server
 * message is shown. proceedButton also serves as a busy indicator: it is disabled while capture or
 * the request is pending and re-enabled on the completion and failure paths.
 */
package com.dornevia.digitalservices.aeps;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.constant.BankDetails;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import session.SessionHelper;

import validation.aadhar;

public class AepsBalanceEnquiryActivity extends AppCompatActivity {

    /**
     * Default only; onCreate replaces it with the "device" extra, and proceedTransaction starts a
     * capture only when it equals one of the two literals it checks.
     */
    public String deviceName = "mantra";

    public EditText bankField,mobileField,aadharField;
    public Button proceedButton;

    /**
     * Set to this in onCreate and used as the context for the SessionHelper lookups inside the
     * capture handler.
     */
    public AepsBalanceEnquiryActivity activity;
    /**
     * Stays empty until the bank picker returns with code 100; it is then sent as
     * nationalBankIdentificationNumber and passed on as "iino".
     */
    public String iinNumber = "";
    public String bankName = "";
    /**
     * Copied from the input fields only after validation passes, so the values sent after capture
     * are the ones that were checked.
     */
    public String aadhaarNumber,mobileNumber;

    /**
     * Dispatches on requestCode: 1 is the biometric capture and 100 is bank selection, and any
     * other code is ignored. For code 1 resultCode is not checked; only the presence of extras
     * decides what happens.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Fingerprint capture result from the RD service
        if (requestCode == 1) {
            // A cancelled or empty capture returns no extras, so the button is restored for
            // another try and the block below does nothing.
            if (data == null || data.getExtras() == null) {
                proceedButton.setText("PROCEED NOW");
                proceedButton.setEnabled(true);
            }
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // PID_DATA is an XML document; its Resp, DeviceInfo, Param, Skey, Hmac and
                    // Data elements are read below.
                    String pidData = bundle.getString("PID_DATA");

                    proceedButton.setText("Capture Success..Transaction Processing..");
                    proceedButton.setEnabled(false);

                    try {
                        Document pidDataDoc = null;
                        try {
                            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance()
                                    .newDocumentBuilder();
                            pidDataDoc = documentBuilder.parse(
                                    new InputSource(new StringReader(pidData)));
                        } catch (IOException | SAXException | ParserConfigurationException e) {
                            e.printStackTrace();
                        }
                        // Only the first element of each tag is used later.
                        NodeList Resp = pidDataDoc.getElementsByTagName("Resp");
                        NodeList DeviceInfo = pidDataDoc.getElementsByTagName("DeviceInfo");
                        NodeList Param = pidDataDoc.getElementsByTagName("Param");
                        NodeList Skey = pidDataDoc.getElementsByTagName("Skey");
                        NodeList Hmac = pidDataDoc.getElementsByTagName("Hmac");
                        NodeList Data = pidDataDoc.getElementsByTagName("Data");
                        if (Resp.getLength() > 0) {
                            Element RespElement = (Element) Resp.item(0);
                            // Any errCode other than "0" means the capture failed, so the device's
                            // errInfo is shown and the method returns before any request is built.
                            if (!"0".equals(RespElement.getAttribute("errCode"))) {
                                proceedButton.setText("PROCEED NOW");
                                proceedButton.setEnabled(true);
                                Toast.makeText(this, "" + RespElement.getAttribute("errInfo"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Element DeviceInfoElement = (Element) DeviceInfo.item(0);
                            Element ParamElement = (Element) Param.item(0);
                            Element SkeyElement = (Element) Skey.item(0);
                            Element HmacElement = (Element) Hmac.item(0);
                            Element DataElement = (Element) Data.item(0);

                            try {
                                // Most values are copied verbatim as attribute strings. iType is
                                // fixed to the string "0" and pType to the number 0, and
                                // whitespace is stripped from the session key, hmac and PID block,
                                // so "AB\n CD" becomes "ABCD".
                                JSONObject object = new JSONObject();
                                object.put("MemberId", SessionHelper.getMemberId(activity));
                                object.put("errInfo", "Success");
                                object.put("errCode", RespElement.getAttribute("errCode"));
                                object.put("fCount", RespElement.getAttribute("fCount"));
                                object.put("fType", RespElement.getAttribute("fType"));
                                object.put("iCount", RespElement.getAttribute("iCount"));
                                object.put("iType", "0");
                                object.put("pCount", RespElement.getAttribute("pCount"));
                                object.put("pType", 0);
                                object.put("nmPoints", RespElement.getAttribute("nmPoints"));
                                object.put("qScore", RespElement.getAttribute("qScore"));
                                object.put("dpID", DeviceInfoElement.getAttribute("dpId"));
                                object.put("rdsID", DeviceInfoElement.getAttribute("rdsId"));
                                object.put("rdsVer", DeviceInfoElement.getAttribute("rdsVer"));
                                object.put("dc", DeviceInfoElement.getAttribute("dc"));
                                object.put("mi", DeviceInfoElement.getAttribute("mi"));
                                object.put("mc", DeviceInfoElement.getAttribute("mc"));
                                object.put("deviceSRNO", ParamElement.getAttribute("value"));
                                object.put("ci", SkeyElement.getAttribute("ci"));
                                object.put("sessionKey", SkeyElement.getTextContent().replaceAll("\\s", ""));
                                object.put("hmac", HmacElement.getTextContent().replaceAll("\\s", ""));
                                object.put("PidDatatype", DataElement.getAttribute("type"));
                                object.put("Piddata", DataElement.getTextContent().replaceAll("\\s", ""));
                                object.put("aadhaarNumber", aadhaarNumber);
                                object.put("nationalBankIdentificationNumber", iinNumber);
                                object.put("mobileNumber", mobileNumber);
                                object.put("transactionType", "BE");
                                // Two fresh random UUIDs are made for each request, so every
                                // submission carries distinct merchant and device transaction ids
                                // even when the inputs are repeated.
                                object.put("merchantTransactionId", UUID.randomUUID().toString());
                                object.put("deviceTransactionId", UUID.randomUUID().toString());
                                object.put("merchantUserName", SessionHelper.getMerchantUserName(activity));
                                object.put("merchantPin", SessionHelper.getMerchantPin(activity));

                                Log.d("merchantUserName",SessionHelper.getMerchantUserName(activity));

                                // A balance enquiry moves no money, so both amounts are sent as
                                // zero.
                                object.put("transactionAmount", 0);
                                object.put("balanceAmount", 0);
                                object.put("latitude", 26.92207);
                                object.put("longitude", 75.778885);
                                object.put("BankName", bankName);

                                String requestBody = object.toString();

                                RequestQueue requestQueue = Volley.newRequestQueue(this);

                                BalanceEnquiryRequest balanceEnquiryRequest = new BalanceEnquiryRequest(new Response.Listener() {

                                    @Override
                                    public void onResponse(Object response) {

                                        // The body is expected to be JSON text with an array
                                        // "Table1", and the first row of that array decides the
                                        // outcome.
                                        Log.d("LOG_VOLLEY", (String) response);

                                        String str = ((String) response).trim();
                                        String jsonResponse = str.substring(1, str.length() - 1).replace("\\","");
                                        try {
                                            JSONObject jsonObject = new JSONObject((String) response);
                                            JSONArray jsonArray = jsonObject.getJSONArray("Table1");
                                            JSONObject dataObject = jsonArray.getJSONObject(0);

                                            // The enquiry counts as a success if either
                                            // MessageType is "1" or Code is "200". Any other row
                                            // shows its Message in both a dialog and a toast. A
                                            // missing key makes getString throw, which is handled
                                            // below.
                                            if (dataObject.getString("MessageType").equals("1") || dataObject.getString("Code").equals("200")) {
                                                proceedButton.setText("PROCEED NOW");
                                                proceedButton.setEnabled(true);
                                                Intent intent = new Intent(AepsBalanceEnquiryActivity.this, AepsSubmitReportActivity.class);
                                                intent.putExtra("type", "Balance Enquiry");
                                                intent.putExtra("tt", "BE");
                                                intent.putExtra("mobile", mobileNumber);
                                                intent.putExtra("aadhar", aadhaarNumber);
                                                intent.putExtra("bankname", bankName);
                                                intent.putExtra("device", deviceName);
                                                intent.putExtra("iino", iinNumber);
                                                // The whole first row is passed as a JSON string for
                                                // the report screen to read.
                                                intent.putExtra("data", String.valueOf(dataObject));
                                                startActivity(intent);
                                            } else {

                                                proceedButton.setText("PROCEED NOW");
                                                proceedButton.setEnabled(true);
                                                new MaterialDialog.Builder(AepsBalanceEnquiryActivity.this).setMessage(dataObject.getString("Message")).build().show();
                                                Toast.makeText(AepsBalanceEnquiryActivity.this, ""+dataObject.getString("Message"), Toast.LENGTH_LONG).show();
                                            }

                                        } catch (JSONException e) {
                                            // A malformed body, or one missing Table1 or a key,
                                            // ends here; only the button is restored and no
                                            // message is shown.
                                            e.printStackTrace();
                                            proceedButton.setText("PROCEED NOW");
                                            proceedButton.setEnabled(true);
                                        }

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network and HTTP errors are only logged, and the button
                                        // is restored.
                                        Log.e("LOG_VOLLEY", error.toString());
                                        proceedButton.setText("PROCEED NOW");
                                        proceedButton.setEnabled(true);
                                    }
                                },requestBody);
                                // Sets a zero initial timeout and one allowed retry, with the
                                // default backoff multiplier.
                                balanceEnquiryRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                requestQueue.add(balanceEnquiryRequest);
                            } catch (Exception e) {
                                // Any failure while building the JSON or the request is only
                                // logged.
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // Bank picked from the bank list
        else if (requestCode == 100) {
            // The picker returns "bn" as the display name and "iinno" as the IIN. A cancelled pick
            // keeps the previously chosen bank.
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("bn");
                String iin = data.getStringExtra("iinno");

                bankField.setText(name);
                iinNumber = iin;
                bankName = name;
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_balance_enquiry);

        activity = this;
        Toolbar toolbar = findViewById(R.id.aeps_balance_enquiry_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);

        String type = this.getIntent().getStringExtra("type");
        deviceName = this.getIntent().getStringExtra("device");

        bankField = findViewById(R.id.bank);
        mobileField = findViewById(R.id.mobile);
        aadharField = findViewById(R.id.aadhar);

        proceedButton = findViewById(R.id.proceed_btn);
    }

    /**
     * Click handler with the View signature used for layout onClick bindings; its result comes
     * back through onActivityResult with code 100.
     */
    public void showBankList(View view) {
        Intent intent = new Intent(this, BankDetails.class);
        startActivityForResult(intent,100);
    }

    /**
     * Checks run in order: mobile, then Aadhaar, then bank, and only the first failing message is
     * shown. The mobile check tests length only. The Aadhaar value must be exactly 12 digits
     * before aadhar.isValid is even called, because && short-circuits; for example "1234" fails at
     * the regex.
     */
    public void proceedTransaction(View view) {

        String msg = null;

        if (mobileField.getText().toString().length() < 10) {
            msg = "Please Enter Valid Mobile Number";
        } else if (!(Pattern.compile("\\d{12}").matcher(aadharField.getText().toString()).matches() && aadhar.isValid(aadharField.getText().toString()) && aadharField.getText().toString().length() >= 12)){
            msg = "Please Enter Valid Aadhar Number";
        }

        else if (bankField.getText().toString().equals("") || bankField.getText().toString() == null) {
            msg = "Select Your Bank";
        }

        if (msg == null) {

            // The button is disabled before capture so a second tap cannot launch another capture;
            // onActivityResult re-enables it.
            proceedButton.setText("Please Wait....");
            proceedButton.setEnabled(false);
            aadhaarNumber = aadharField.getText().toString();
            mobileNumber = mobileField.getText().toString();

            // Both branches send identical PidOptions asking for one fingerprint, no iris or face,
            // with a 10000 ms timeout. They differ only in the target package.
            if (deviceName.equals("mantra")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.mantra.rdservice");
                intent.putExtra("PID_OPTIONS",
                        "<PidOptions ver=\"1.0\"> <Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/>\"</PidOptions>");
                this.startActivityForResult(intent, 1);
            } else if (deviceName.equals("morpho")) {
                Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                intent.setPackage("com.scl.rdservice");
                intent.putExtra("PID_OPTIONS",
                        "<PidOptions ver=\"1.0\"> <Opts env=\"P\" fCount=\"1\" fType=\"0\" format=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"10000\"/>\"</PidOptions>");
                this.startActivityForResult(intent, 1);
            }

        }
        else {
            // The snackbar is anchored to the clicked view.
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A menu item with this id triggers back navigation, and every item then also goes to the
        // superclass handler.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
