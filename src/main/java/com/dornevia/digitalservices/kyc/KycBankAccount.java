/*
 * Collects a bank account holder name, account number and IFSC code, checks them on the device,
 * and posts them with the session member id as a form request through the shared Volley queue.
 * onCreate binds the views and routes the submit button to submit. submit first copies the trimmed
 * text into the public fields, so the request's getParams reads the values current at submit time.
 * The response and error listeners are each given this activity. showAlert hides the progress
 * indicator and reports the outcome, and it attaches QrCodeClickListener only when the result
 * counts as success.
 */
package com.dornevia.digitalservices.kyc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import app.kyc.listeners.BankAccountErrorListener;
import app.kyc.listeners.BankAccountResponseListener;
import app.kyc.listeners.QrCodeClickListener;

import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

public class KycBankAccount extends AppCompatActivity {

    /**
     * Both aliases point at this activity once onCreate has run and are null before then. submit
     * and showAlert use them for toasts, dialogs and the progress indicator.
     */
    public KycBankAccount context, progressContext;

    public EditText holderNameField, accountNumberField, ifscField;
    public Button submitButton;

    public String holderName = "";
    public String accountNumber = "";
    public String ifscCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_bank_account);

        context = this;
        progressContext = this;

        holderNameField = findViewById(R.id.kycBank_holderName);
        accountNumberField = findViewById(R.id.kycBank_accountNumber);
        ifscField = findViewById(R.id.kycBank_ifsc);
        submitButton = findViewById(R.id.kycBank_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public final void submit() {
        holderName = holderNameField.getText().toString().trim();
        accountNumber = accountNumberField.getText().toString().trim();
        ifscCode = ifscField.getText().toString().trim();

        // Checks run in order and only the first failure is shown. For example, an empty name
        // together with a bad IFSC code toasts only the name message. The IFSC code must be
        // exactly 11 characters after trimming, so a 10-character entry fails while any
        // 11-character text passes.
        String msg = null;
        if (holderName.equals("")) {
            msg = "Account Holder Name Required";
        } else if (accountNumber.equals("")) {
            msg = "Account Number Required";
        } else if (ifscCode.length() != 11) {
            msg = "Valid IFSC Code Required";
        }
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        ProgressHelper.show(progressContext);
        Request<String> request = new StringRequest(Request.Method.POST,
                "https://api.memberportal.example/api/Masters/SubmitUserRegistration_aadharBackImage?",
                new BankAccountResponseListener(this), new BankAccountErrorListener(this)) {
            // Volley calls getParams when it builds the request body, so it reads the fields set
            // at the top of submit. A later submit overwrites those fields.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("MemberId", SessionHelper.getMemberId(context));
                params.put("IfscCode", ifscCode);
                params.put("BankAccount", accountNumber);
                params.put("AccountHolderName", holderName);
                params.put("stepComplete", "2");
                params.put("tag", "2");
                return params;
            }
        };
        // The first attempt times out after 30 seconds and one retry is allowed. With the default
        // backoff multiplier of 1, the retry waits 30000 + 30000 × 1 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Static and given the activity explicitly, so it needs an instance whose onCreate has already
     * set context and progressContext. A result of 1 counts as success. Any other value shows the
     * error icon and an OK button that only closes the dialog.
     */
    public static void showAlert(KycBankAccount account, int result, String message) {
        ProgressHelper.hide(account.progressContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(account.context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        if (result == 1) {
            builder.setIcon(R.drawable.ic_check_24);
            builder.setPositiveButton("OK", new QrCodeClickListener(account));
        } else {
            builder.setIcon(R.drawable.ic_close_24dp);
            builder.setPositiveButton("OK", null);
        }
        // The dialog cannot be cancelled, so neither back nor a tap outside dismisses it; only OK
        // closes it.
        builder.setCancelable(false);
        builder.create().show();
    }
}
