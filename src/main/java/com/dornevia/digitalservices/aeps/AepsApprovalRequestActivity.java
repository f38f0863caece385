/*
 * Form for requesting AEPS approval. onCreate binds eleven input fields and a submit button, and
 * gives submit a ViewClickListener. It then shows progress and queues a MemberDetailsRequest whose
 * response and error listeners both receive this activity. The string fields hold the member
 * values, separate from the input views. showMessageDialog is the shared way to end a step: it
 * hides progress and shows a blocking dialog whose buttons depend on kind.
 */
package com.dornevia.digitalservices.aeps;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.dornevia.advannenidhi.R;

import app.aeps.approval.ActionDialogClickListener;
import app.aeps.approval.MemberDetailsErrorListener;
import app.aeps.approval.MemberDetailsRequest;
import app.aeps.approval.MemberDetailsResponseListener;
import app.aeps.approval.NavigationDialogClickListener;
import app.aeps.approval.ViewClickListener;

import util.ProgressHelper;
import util.VolleySingleton;

public class AepsApprovalRequestActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * onCreate sets both to this activity, so dialogs and the progress helper are tied to this
     * screen.
     */
    public AepsApprovalRequestActivity context, progressDialog;

    public EditText etMemberName, etMemberCode, etContactNo, etEmail, etPinCode, etCityName,
            etAadharNo, etPanNo, etCompanyName, etAddress, etStateName;
    public Button submitButton;

    /**
     * Each value starts as an empty string, so reading one before the member details arrive gives
     * a string and never null.
     */
    public String memberName = "";
    public String memberCode = "";
    public String contactNo = "";
    public String email = "";
    public String pinCode = "";
    public String cityName = "";
    public String aadharNo = "";
    public String panNo = "";
    public String companyName = "";
    public String address = "";
    public String stateName = "";
    public String aepsApproved = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_approval_request);

        context = this;
        progressDialog = this;

        etMemberName = findViewById(R.id.aepsApproval_memberName);
        etMemberCode = findViewById(R.id.aepsApproval_memberCode);
        etContactNo = findViewById(R.id.aepsApproval_contactNo);
        etEmail = findViewById(R.id.aepsApproval_email);
        etPinCode = findViewById(R.id.aepsApproval_pinCode);
        etCityName = findViewById(R.id.aepsApproval_cityName);
        etAadharNo = findViewById(R.id.aepsApproval_aadharNo);
        etPanNo = findViewById(R.id.aepsApproval_panNo);
        etCompanyName = findViewById(R.id.aepsApproval_companyName);
        etAddress = findViewById(R.id.aepsApproval_address);
        etStateName = findViewById(R.id.aepsApproval_stateName);
        submitButton = findViewById(R.id.aepsApproval_submit);

        // Submit handling lives in ViewClickListener, which gets this activity and 0.
        submitButton.setOnClickListener(new ViewClickListener(this, 0));

        ProgressHelper.show(progressDialog);
        Request<String> request = new MemberDetailsRequest(this, new MemberDetailsResponseListener(this),
                new MemberDetailsErrorListener(this));
        // 30-second timeout with one retry before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Hides progress first so the dialog never appears under the spinner. Kind 1 shows a question
     * icon, with Yes running NavigationDialogClickListener and No only dismissing. Kind 2 shows a
     * check icon, with OK running ActionDialogClickListener. Any other kind, such as 0 or 3, shows
     * a close icon with an OK button that only dismisses.
     */
    public final void showMessageDialog(int kind, String message) {
        ProgressHelper.hide(progressDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        if (kind == 1) {
            builder.setIcon(R.drawable.ic_question);
            builder.setPositiveButton("Yes", new NavigationDialogClickListener(this, 0));
            builder.setNegativeButton("No", null);
        } else if (kind == 2) {
            builder.setIcon(R.drawable.ic_check_24);
            builder.setPositiveButton("OK", new ActionDialogClickListener(this, 0));
        } else {
            builder.setIcon(R.drawable.ic_close_24dp);
            builder.setPositiveButton("OK", null);
        }
        // Not cancelable, so back and outside taps cannot close it. The only way out is a button,
        // so the kind 1 and kind 2 actions run only on an explicit choice.
        builder.setCancelable(false);
        builder.create().show();
    }
}
