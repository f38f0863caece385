/*
 * Runs the phone-number OTP login screen. On creation it shows a progress dialog, sends the phone
 * number and the app signature hash to the server through OtpLoginRequest, gives OtpReader the
 * input field, and registers an SMSReceiver for SMS Retriever broadcasts. Pressing verify posts
 * the phone number and typed OTP to the member login endpoint. A successful reply is stored
 * through SessionHelper and routes to KYC registration or the main screen by the KYC flag. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.dornevia.digitalservices.kyc;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.helpers.SMSReceiver;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppSignatureHelper;
import util.OtpReader;
import util.ProgressHelper;
import util.VolleySingleton;

import app.kyc.listeners.OtpErrorListener;
import app.kyc.listeners.OtpLoginRequest;
import app.kyc.listeners.OtpResponseListener;

public class OtpValidation extends AppCompatActivity implements SMSReceiver.SmsListener {
    // Defining Variables
    public OtpValidation activity, context;
    public EditText otpInput;
    /**
     * Value of kycDone meaning KYC is not done yet; the login switch sends that case to
     * KycRegistrationActivity.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * otp is captured from the input when verify is pressed, and getParams reads it when the login
     * request is sent.
     */
    public String otp, hashKey, userPhone, memberId, memberCode, authToken;
    public int kycDone;
    public int kycApproved;
    public Button verifyButton;
    /**
     * Stays null when receiver setup fails, so onDestroy does not unregister a receiver that was
     * never registered.
     */
    public SMSReceiver smsReceiver;
    /**
     * Remembers the last "Press back to exit" toast so onBackPressed can tell a first press from a
     * second.
     */
    public Toast exitToast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_validation);
        context = OtpValidation.this;
        activity = OtpValidation.this;

        Intent i = getIntent();

        // Initializing Variables
        verifyButton = findViewById(R.id.otp_validation_button);
        otpInput = findViewById(R.id.et_otpNumber);
        userPhone = i.getStringExtra("userPhone");

        // Showing Dialog
        ProgressHelper.show(activity);

        // Fetching Hash Key
        AppSignatureHelper appSignature = new AppSignatureHelper(this);
        // Only the first signature is used; an empty list would throw here before any request is
        // sent.
        hashKey = appSignature.getAppSignatures().get(0);
        Log.i("OtpValidation", "HashKey: " + appSignature.getAppSignatures().get(0));
        Log.d("CustomerMobileNo", userPhone);
        Log.d("HashCode", URLEncoder.encode(hashKey));
        Log.d("Phone Url", "http://api.memberservices.example/api/Masters/OTPLoginWithHex");

        // Sending Contact Number and HashKey to Server
        Request otpRequest = new OtpLoginRequest(
                this,
                new OtpResponseListener(this),
                new OtpErrorListener(this));
        // The timeout is 30 seconds with one retry; with the default backoff multiplier of 1 the
        // retry waits 30000 + 30000 × 1 = 60000 ms.
        otpRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(otpRequest);
        new OtpReader();
        // otpField is a static field, so assigning it gives OtpReader code access to this screen's
        // input; the new OtpReader instance itself is not kept.
        OtpReader.otpField = otpInput;

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = otpInput.getText().toString();
                // An empty field only shows a hint toast, while any non-empty text, including
                // spaces, is sent as the OTP.
                if(otp.length() != 0){
                    requestOtpLogin();
                } else {
                    Toast.makeText(context,"wait for otp", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            SMSReceiver.SmsListener listener = this;
            smsReceiver = new SMSReceiver();

            // The listener is attached before registration so a broadcast arriving right after
            // registerReceiver already has a target.
            smsReceiver.listener = listener;

            IntentFilter intentFilter = new IntentFilter();
            // This is the action the SMS Retriever API broadcasts when it finds a matching
            // message.
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            registerReceiver(smsReceiver, intentFilter);

            // Starting the SMS retriever and attaching its success and failure listeners
            SmsRetriever.getClient(this).startSmsRetriever()
                    .addOnSuccessListener(result -> {
                    })
                    .addOnFailureListener(exception -> {
                    });
        }   catch (Exception e) {
            e.printStackTrace();
            // If setup failed after the receiver was created, it is unregistered;
            // IllegalArgumentException means it was never registered. Nulling it keeps onDestroy
            // from trying again.
            if (smsReceiver != null) {
                try {
                    unregisterReceiver(smsReceiver);
                } catch (IllegalArgumentException ignored) {
                }
                smsReceiver = null;
            }
        }
    }

    // Defining Otp Method
    public void requestOtpLogin(){
        Log.d("Code", userPhone);
        // Showing Dialog
        ProgressHelper.show(activity);
        String url = "https://api.memberservices.example/api/Masters/MemberLogin_OTP";

        Log.d("url", url);
        // Method 1 is Volley's POST, so getParams below becomes a form-encoded body.
        Request memberRequest = new StringRequest(
                1, //--> For HTTP POST Method
                url, //--> For Passing URL
                new Response.Listener() //--> Response listener as Callback
                {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is raw, so the string body arrives as Object and is cast
                        // back.
                        String member = (String) response;
                        try {
                            // Initializing JSONArray and JSONObject
                            Log.d("Member Response", "received");
                            // Defaults that the log at the end of the handler prints when the
                            // reply is an error.
                            memberId = "app";
                            authToken = "";

                            // The body must be a JSON array and only its first object is read; a
                            // non-array body or an empty array throws JSONException, which the
                            // catch handles by dismissing the dialog.
                            JSONObject mainArray = new JSONArray(member).getJSONObject(0);
                            String message = mainArray.optString("Message");
                            int messageType = mainArray.optInt("MessageType");
                            // A "ress" key takes precedence over MessageType: its text is shown in
                            // a snackbar and nothing is saved.
                            if(mainArray.has("ress")){
                                String errorMessage = mainArray.optString("ress");
                                ProgressHelper.dismiss(activity);
                                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG);
                                snackbar.setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                                snackbar.show();
                            }else{
                                // Only MessageType 1 counts as success; optInt gives 0 for a
                                // missing key, so such a reply ends in the error toast.
                                if (messageType == 1) {
                                    memberId = String.valueOf(mainArray.optInt("MemberId"));
                                    String otp = mainArray.optString("OTP");
                                    int alreadyUser = mainArray.optInt("AlreadyUser");
                                    // This later assignment decides the final memberId, taken as a
                                    // string rather than through optInt.
                                    memberId = mainArray.optString("MemberId");
                                    kycDone = mainArray.optInt("IsKYCDone");
                                    authToken = mainArray.optString("G_Auth");
                                    kycApproved = mainArray.optInt("IsKYCApproved");
                                    int isBankAccount = mainArray.optInt("IsBankAccount");
                                    memberCode = mainArray.optString("MemberCode");
                                    // A missing BranchId gives optInt 0, so "0" is stored.
                                    String branchId = String.valueOf(mainArray.optInt("BranchId"));

                                    // The KYC flags are saved before the member check, so they are
                                    // written even when memberId is "0".
                                    SessionHelper.saveKycDone(context, kycDone);
                                    SessionHelper.saveKycApproved(context, kycApproved);

                                    // A member id of "0" means no member; the dialog is dismissed
                                    // and nothing else is stored.
                                    if (!memberId.equals("0")) {
                                        SessionHelper.startSession(context);
                                        SessionHelper.saveMemberId(context, memberId);
                                        SessionHelper.saveMemberName(context, "");
                                        SessionHelper.saveMemberCode(context, memberCode);
                                        // The phone number goes into the separate "BANK"
                                        // preferences file instead of through SessionHelper.
                                        SharedPreferences.Editor editor = context.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                                        editor.putString("member_phone", userPhone);
                                        editor.apply();
                                        SessionHelper.saveAuthToken(context, authToken);
                                        SessionHelper.saveLoginStatus(context, 1);
                                        SessionHelper.saveLoginType(context, 1);
                                        SessionHelper.saveLoginId(context, memberId);
                                        SessionHelper.saveProfileImage(context, null);
                                        SessionHelper.saveBranchId(context, branchId);
                                        // kycDone 0 opens registration and 1 opens the main
                                        // screen, each finishing this activity. Any other value
                                        // neither navigates nor dismisses the progress dialog.
                                        switch (kycDone) {
                                            case DEFAULT_CODE:
                                                startActivity(new Intent(OtpValidation.this.context, KycRegistrationActivity.class));
                                                finish();
                                                break;
                                            case 1:
                                                startActivity(new Intent(OtpValidation.this.context, MainActivity.class));
                                                finish();
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        ProgressHelper.dismiss(activity);
                                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    ProgressHelper.dismiss(activity);
                                    Toast.makeText(context, "Error : " + message, Toast.LENGTH_SHORT).show();
                                }
                            }
                            Log.d("MemberID", memberId);
                        } catch (JSONException e) {
                            // Dismissing Dialog
                            ProgressHelper.dismiss(activity);
                            // Handling Exception
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressHelper.dismiss(activity);
                        // Network, timeout and HTTP errors all end here after Volley's one retry.
                        Toast.makeText(context, "Error : " + error, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> otpLoginData = new HashMap<>();
                otpLoginData.put("Code", userPhone);
                otpLoginData.put("otp", otp);
                return otpLoginData;
            }
        };
        // Same policy as the first request: 30 seconds, then one retry at 60 seconds.
        memberRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this.context).addToRequestQueue(memberRequest);
    }



    @Override
    public void onBackPressed() {
        // The first press creates the toast. A later press exits if the toast window is still
        // attached or if getView returns null, as it does for plain text toasts on newer Android
        // versions. In that case every press after the first exits.
        if (exitToast != null) {
            View view = exitToast.getView();
            if (view == null || view.getWindowToken() != null) {
                // Ends only this activity; no session data is cleared here.
                finish();
                return;
            }
        }
        // Reached on the first press, or when the earlier toast has already closed, so the
        // two-press cycle starts again.
        exitToast = Toast.makeText(this, "Press back to exit", Toast.LENGTH_SHORT);
        exitToast.show();
    }

    @Override
    public void messageReceiver(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver that onCreate registered successfully.
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }
}
