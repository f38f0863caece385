/*
 * Member login screen with two tabs: a mobile tab that hands a 10-digit number to OtpValidation,
 * and a password tab, selected by default, that posts a MemberLoginRequest. One onClick handles
 * both tabs, the forgot-password link and both login buttons by switching on the view id.
 * MemberLoginRequest, its response and error listeners, and the static helpers fetchMemberInfo and
 * showErrorSnackbar all receive this activity. That lets code outside the activity reuse its
 * fields, progress dialog and views. The activity also asks for the RECEIVE_SMS permission when it
 * is not already granted.
 */
package com.dornevia.digitalservices.kyc;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import util.ProgressHelper;
import util.VolleySingleton;

import app.loan.ReportResponseListener;

import app.handlers.MemberDataHandler;

import app.kyc.listeners.MemberInfoRequest;
import app.kyc.listeners.MemberLoginErrorListener;
import app.kyc.listeners.MemberLoginRequest;
import app.kyc.listeners.MemberLoginResponseListener;
import app.kyc.listeners.EmptyClickListener2;

public class UserMobileRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText mobileNumberInput, userIdInput, passwordInput;
    public Button proceedButton, passwordLoginButton;
    public UserMobileRegisterActivity context, activity, progressContext;
    public Toolbar toolbar;
    public String userPhone, lastCode;
    /**
     * userId and userPassword are copied from the inputs just before the password login request is
     * built and queued.
     */
    public String userId, userPassword, selectedPhone, memberId = "0";
    public RelativeLayout mobileLayout, passwordLayout;
    public TextView mobileTab, passwordTab;
    public int loginAttempts, kycApproved;
    public static final int NO_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_register);
        context = this;
        activity = this;
        progressContext = this;

        //Setting Up Toolbar
        toolbar = findViewById(R.id.umr_toolbar);
        toolbar.setTitle("Member Login");
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just called with the toolbar, so the action bar is present and
        // requireNonNull does not throw here.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        //Taking Variable reference
        proceedButton = findViewById(R.id.bt_proceed);
        mobileNumberInput = findViewById(R.id.et_mobileNumber);
        mobileTab = findViewById(R.id.umr_mobile);
        passwordTab = findViewById(R.id.umr_password);
        mobileLayout = findViewById(R.id.umr_mobile_relative);
        passwordLayout = findViewById(R.id.umr_password_relative);
        passwordLoginButton = findViewById(R.id.umr_password_login);
        userIdInput =  findViewById(R.id.et_pass_userId);
        passwordInput = findViewById(R.id.et_pass_userPassword);

        //OnClickListener
        proceedButton.setOnClickListener(this);
        mobileTab.setOnClickListener(this);
        passwordTab.setOnClickListener(this);
        passwordLoginButton.setOnClickListener(this);

        //Setting Tab Selected to Password Tab
        selectTab(passwordTab, mobileTab);
        mobileLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);

        //Password Tab Forgot Password Text
        TextView forgotPassword = findViewById(R.id.umr_forgotPassword);
        forgotPassword.setOnClickListener(this);

        //Check SMS Receive Permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.RECEIVE_SMS") != 0) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECEIVE_SMS"}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Defining ToolBar Method
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; super is still called for every item.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    //Defining Tab Click Listener Methods Using OnClickListener Interface
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.umr_mobile:
                selectTab(mobileTab, passwordTab);
                mobileLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                break;
            case R.id.umr_password:
                selectTab(passwordTab, mobileTab);
                mobileLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.umr_forgotPassword:
                // The forgot-password screen opens on top of this one without finishing it, so
                // back returns to the login tabs.
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.bt_proceed:
                // Only the trimmed length is checked: "9876543210" passes, while a nine-digit
                // entry shows the toast and stays here.
                if(mobileNumberInput.getText().toString().trim().length() == 10){
                    userPhone = mobileNumberInput.getText().toString();
                    Intent intent = new Intent(context,OtpValidation.class);
                    intent.putExtra("userPhone",userPhone);
                    startActivity(intent);
                    // Finishing here means back from the OTP screen does not return to this login
                    // screen.
                    finish();
                } else {
                    Toast.makeText(context,"Enter the valid mobile number",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.umr_password_login:
                userId = userIdInput.getText().toString();
                userPassword = passwordInput.getText().toString();
                // The request goes out when either field has more than one character; otherwise a
                // toast asks for valid details.
                if(userId.length() > 1 || userPassword.length() > 1){
                    //Showing Dialog
                    ProgressHelper.show(activity);
                    Log.d("Code", userId);

                    // Sending User Id and Password to Server
                    Request passwordRequest = new MemberLoginRequest(
                            UserMobileRegisterActivity.this,
                            new MemberLoginResponseListener(this),
                            new MemberLoginErrorListener(this));
                    // A 30000 ms timeout with one retry, which the default backoff multiplier
                    // stretches to 60000 ms.
                    passwordRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(context).addToRequestQueue(passwordRequest);
                } else {
                    Toast.makeText(context,"Enter valid details",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //Selected Tab Selector
    public void selectTab(TextView selected, TextView deselect){
        // Gives the selected tab the highlight background and white text; resource 0 removes the
        // other tab's background.
        selected.setBackgroundResource(R.drawable.umr_tv_bg);
        deselect.setBackgroundResource(0);
        selected.setTextColor(getResources().getColor(R.color.white));
        deselect.setTextColor(getResources().getColor(R.color.text_color_purple));
    }

    //Loading Member Info
    public static void fetchMemberInfo(UserMobileRegisterActivity activity){
        Log.d("UMR Url", "http://api.memberservices.example/api/Masters/GetMemberInfo");
        Request memberInfoRequest = new MemberInfoRequest(
                activity,
                new MemberDataHandler(activity, 3),
                new ReportResponseListener(activity, 2));
        memberInfoRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity.context).addToRequestQueue(memberInfoRequest);
    }

    //Show Error Message
    public static void showErrorSnackbar(UserMobileRegisterActivity activity, String errorMessage){
        // The keyboard is hidden first so it does not cover the snackbar; with no focused view
        // there is nothing to hide.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Uses the activity's own activity field, which onCreate sets to the same instance, so it
        // must only be called after onCreate.
        ProgressHelper.dismiss(activity.activity);
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new EmptyClickListener2());
        snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
        snackbar.show();
    }

    //Acces Denied Error Message
    public void showAccessDeniedDialog() {
        // The dialog cannot be cancelled, so the only way out is OK, which restarts this login
        // screen fresh and finishes the current one.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.app_name);
        dialogBuilder.setMessage("Access Denied");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(context, UserMobileRegisterActivity.class));
                finish();
                finish();
            }
        });

        dialogBuilder.setCancelable(false);
        AlertDialog dlg = dialogBuilder.create();
        // The colours are set in onShow because AlertDialog creates its buttons only when it is
        // shown; -1 is the positive button and -2 the negative one.
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                dlg.getButton(-1).setTextColor(getResources().getColor(R.color.red));
                dlg.getButton(-2).setTextColor(getResources().getColor(R.color.green));
            }
        });
        dlg.show();
    }
}
